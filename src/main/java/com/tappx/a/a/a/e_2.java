package com.tappx.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.VisibleForTesting;

import com.tappx.a.a.a.a.a.d;
import com.tappx.a.a.a.c.a.c;
import com.tappx.a.a.a.c.a.i;
import com.tappx.a.a.a.c.e;
import com.tappx.a.a.a.c.f;
import com.tappx.a.a.a.c.g;
import com.tappx.a.a.a.c.h;
import com.tappx.a.a.a.e.ab;
import com.tappx.a.a.a.e.af;
import com.tappx.a.a.a.e.ag;
import com.tappx.a.a.a.e.w;
import com.tappx.a.a.a.e.x;
import com.tappx.a.a.a.e.y;
import com.tappx.a.a.a.i.a.a;
import com.tappx.a.a.a.i.a.b;

/**
 * Creates the SDK's dependencies and holds the shared ones.
 */
public class e_2 {

    // Shared instance
    private static volatile e_2 a_4;

    private final Context b_3;

    // Lazily created dependencies
    private final m<c> c;
    private final m<a> d_3;
    private final m<f> e;
    private final m<com.tappx.a.a.a.g.a> f_3;

    /**
     * Double-checked locking on the volatile field, so only one instance is created even under
     * concurrent first calls. The application context is kept instead of the passed context.
     */
    public static e_2 a(Context context) {
        e_2 instance = e_2.a_4;
        if (instance == null) {
            synchronized (e_2.class) {
                instance = e_2.a_4;
                if (instance == null) {
                    return e_2.a_4 = new e_2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared instance.
     */
    @Deprecated
    public static void a(e_2 instance) {
        // Swaps the instance without taking the lock. Callers already holding the old instance
        // keep it.
        e_2.a_4 = instance;
    }

    public e_2(Context context) {
        this.b_3 = context;

        // Runs before any of the holders below are built.
        q();

        // The holders below create their objects only on first use. Methods that use them (d(),
        // f(), v()) share one object, while the other accessors build a new object on every call.
        this.c = new m<>(new m.a() {
            @Override
            public Object b() {
                return a();
            }

            public c a() {
                return new i(e_2.this.b_3);
            }
        });

        this.d_3 = new m<>(new m.a() {
            @Override
            public Object b() {
                return a();
            }

            public a a() {
                return new b(e_2.this.u());
            }
        });

        this.e = new m<>(new m.a() {
            @Override
            public Object b() {
                return a();
            }

            public f a() {
                // Built from other accessors, so these run once, when d() is first called.
                return new g(e_2.this.u(), e_2.this.a(),
                        e_2.this.r(), e_2.this.i(),
                        e_2.this.t());
            }
        });

        this.f_3 = new m<>(new m.a() {
            @Override
            public Object b() {
                return a();
            }

            public com.tappx.a.a.a.g.a a() {
                // The object created here is shared through v() by every instance that g()
                // returns.
                return new com.tappx.a.a.a.g.a(e_2.this.i(), e_2.this.j());
            }
        });
    }

    private void q() {
        new com.tappx.a.a.a.c.a_2(b_3).a();
    }

    @VisibleForTesting
    public com.tappx.a.a.a.c.i.a a() {
        return new com.tappx.a.a.a.c.i.a(
                        b_3,
                        s(),
                        k(),
                        l(),
                        n(),
                        m(),
                        o());
    }

    @VisibleForTesting
    public d.a b() {
        return new d.a(l());
    }

    private e.a r() {
        return new e.a(b_3, s());
    }

    private h s() {
        return new h();
    }

    public Context c() {
        return b_3;
    }

    public f d() {
        return e.a();
    }

    private String t() {
        return com.tappx.a.a.a.b.a.a();
    }

    public com.tappx.a.a.a.e.a e() {
        return new com.tappx.a.a.a.e.a();
    }

    private c u() {
        return c.a();
    }

    public a f() {
        return d_3.a();
    }

    public af g() {
        return new ag(d(), e(), v());
    }

    private com.tappx.a.a.a.g.a v() {
        return f_3.a();
    }

    public x h() {
        return new x(this.b_3);
    }

    public com.tappx.a.a.a.i.b.c i() {
        return com.tappx.a.a.a.i.b.d.a(b_3);
    }

    public com.tappx.a.a.a.a.a_2 j() {
        return com.tappx.a.a.a.a.b_2.a(b_3);
    }

    public com.tappx.a.a.a.e.f.a k() {
        return com.tappx.a.a.a.e.f.a.a(b_3);
    }

    public ab.a l() {
        return ab.a.a(b_3);
    }

    public y.a m() {
        return ((y.a) null).a(b_3);
    }

    public com.tappx.a.a.a.e.b.a n() {
        return ((com.tappx.a.a.a.e.b.a) null).a(b_3);
    }

    public w.b o() {
        return ((w.b) null).a(b_3);
    }

    /**
     * Each call creates a new object together with all of its parts; nothing here is cached.
     */
    public com.tappx.a.a.a.a.b.b p()
    {
        return
            new com.tappx.a.a.a.a.b.b(
                w(),
                B(),
                A(),
                z(),
                y(),
                x()
            );
    }

    private com.tappx.a.a.a.j.f.c w()
    {
        return new com.tappx.a.a.a.j.f.a();
    }

    private o x()
    {
        return new o();
    }

    private com.tappx.a.a.a.a.b.a y()
    {
        return new com.tappx.a.a.a.a.a.a(u(), b(), t());
    }

    private com.tappx.a.a.a.a.b.c z()
    {
        return new com.tappx.a.a.a.a.b.c();
    }

    private com.tappx.a.a.a.a.b.e A()
    {
        return new com.tappx.a.a.a.a.a.c(b_3);
    }

    private com.tappx.a.a.a.a.b.d B()
    {
        return new com.tappx.a.a.a.a.a.b(C());
    }

    private SharedPreferences C()
    {
        // Uses the app-wide default preferences, not a private file.
        return PreferenceManager.getDefaultSharedPreferences(b_3);
    }
}

package android.support.v7.internal.a;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

public class k extends android.support.v7.c.a_2
    implements android.support.v7.internal.view.menu.j
{

    final g a;
    private final Context b;
    private android.support.v7.c.b d;
    private final android.support.v7.internal.view.menu.i c;
    private WeakReference e;

    public k(g g1, Context context1, android.support.v7.c.b callback1)
    {
        a = g1;
        b = context1;
        d = callback1;
        c = (new android.support.v7.internal.view.menu.i(context1)).a(1);
        c.a(this);
    }

    @Override
    public MenuInflater a()
    {
        return new android.support.v7.internal.view.f(b);
    }

    @Override
    public void a(int i)
    {
        b(a.l.getResources().getString(i));
    }

    @Override
    public void a(android.support.v7.internal.view.menu.i menu)
    {
        if (d == null)
        {
            return;
        } else
        {
            d();
            a.s.a();
            return;
        }
    }

    @Override
    public void a(View view)
    {
        a.s.setCustomView(view);
        e = new WeakReference(view);
    }

    @Override
    public void a(CharSequence charsequence)
    {
        a.s.setSubtitle(charsequence);
    }

    @Override
    public void a(boolean flag)
    {
        // The superclass gets the flag before it is applied to a.s.
        super.a(flag);
        a.s.setTitleOptional(flag);
    }

    @Override
    public boolean a(android.support.v7.internal.view.menu.i menu, MenuItem menuitem)
    {
        if (d != null)
        {
            return d.a(this, menuitem);
        } else
        {
            return false;
        }
    }

    @Override
    public Menu b()
    {
        return c;
    }

    @Override
    public void b(int i)
    {
        a(a.l.getResources().getString(i));
    }

    @Override
    public void b(CharSequence charsequence)
    {
        a.s.setTitle(charsequence);
    }

    @Override
    public void c()
    {
        // Only the instance stored in a.a may finish; a.a is nulled below, so repeat calls do
        // nothing.
        if (a.a != this)
        {
            return;
        }
        // When g.b(a.D, a.E, false) is false, d is handed to a.b and a.c instead of being called
        // here.
        if (!g.b(a.D, a.E, false))
        {
            a.b = this;
            a.c = d;
        } else
        {
            d.a(this);
        }
        // With d cleared, a later a(menu) returns early and a(menu, item) returns false.
        d = null;
        a.m(false);
        a.s.b();
        a.r.a().sendAccessibilityEvent(32);
        a.p.setHideOnContentScrollEnabled(a.d);
        a.a = null;
    }

    @Override
    public void d()
    {
        if (a.a != this)
        {
            return;
        }
        // The finally makes c.h() always pair with c.g(), even if the callback throws.
        c.g();
        try
        {
            d.b(this, c);
        }
        finally
        {
            c.h();
        }
        return;
    }

    public boolean e()
    {
        c.g();
        boolean flag;
        try
        {
            flag = d.a(this, c);
        }
        finally
        {
            c.h();
        }
        return flag;
    }

    @Override
    public CharSequence f()
    {
        return a.s.getTitle();
    }

    @Override
    public CharSequence g()
    {
        return a.s.getSubtitle();
    }

    @Override
    public boolean h()
    {
        return a.s.d();
    }

    @Override
    public View i()
    {
        // Null when no custom view was set or the view has been collected.
        if (e != null)
        {
            return (View)e.get();
        } else
        {
            return null;
        }
    }
}

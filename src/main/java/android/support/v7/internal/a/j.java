package android.support.v7.internal.a;

import android.support.v4.h.dz;
import android.view.View;

/**
 * Invalidates the parent of a.q, not a.q itself, when the callback fires.
 */
class j implements dz
{

    final g a;

    j(g g1)
    {
        a = g1;
    }

    @Override
    public void a(View view)
    {
        ((View)a.q.getParent()).invalidate();
    }
}

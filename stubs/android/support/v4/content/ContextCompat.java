/*
 * Stand-in for the Android support library's ContextCompat (not served here): the colour lookup the
 * chart tasks call, handed on to the framework.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}

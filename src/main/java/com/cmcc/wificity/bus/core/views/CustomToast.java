/*
 * Builds toasts that show text in the app's custom_toast_layout instead of the platform's default
 * toast view. Both makeCustomToast overloads inflate the layout and put either a string resource
 * or a CharSequence into its textInfo view. They then set a short duration and place the toast
 * near the bottom of the screen. The makeText, makeResourceToast and showCustomToast helpers wrap
 * them, and only the last two call show themselves.
 */
package com.cmcc.wificity.bus.core.views;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.cqcity.busmaster.R;

public final class CustomToast extends Toast
{

    private CustomToast(Context context)
    {
        super(context);
        this.context = context;
    }

    public static CustomToast makeCustomToast(Context context, int paramInt)
    {
        CustomToast localCustomToast = new CustomToast(context);
        LayoutInflater localLayoutInflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        DisplayMetrics localDisplayMetrics = context.getResources()
                .getDisplayMetrics();
        View localView = localLayoutInflater.inflate(R.layout.custom_toast_layout, null);
        ((TextView) localView.findViewById(R.id.textInfo)).setText(paramInt);
        localCustomToast.setView(localView);
        localCustomToast.setDuration(Toast.LENGTH_SHORT);
        // The offset is 85 density-independent pixels converted to pixels, e.g. 85 × 2.0 = 170 on
        // a density 2.0 screen; the cast drops any fraction.
        localCustomToast.setGravity(Gravity.BOTTOM, 0,
                (int) (85.0F * localDisplayMetrics.density));
        return localCustomToast;
    }

    public static CustomToast makeCustomToast(Context context,
            CharSequence paramCharSequence)
    {
        CustomToast localCustomToast = new CustomToast(context);
        LayoutInflater localLayoutInflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        DisplayMetrics localDisplayMetrics = context.getResources()
                .getDisplayMetrics();
        View localView = localLayoutInflater.inflate(R.layout.custom_toast_layout, null);
        ((TextView) localView.findViewById(R.id.textInfo))
                .setText(paramCharSequence);
        localCustomToast.setView(localView);
        localCustomToast.setDuration(Toast.LENGTH_SHORT);
        localCustomToast.setGravity(Gravity.BOTTOM, 0,
                (int) (85.0F * localDisplayMetrics.density));
        return localCustomToast;
    }

    /**
     * duration replaces the LENGTH_SHORT that makeCustomToast sets; the caller still has to call
     * show.
     */
    public static CustomToast makeText(Context context, CharSequence text, int duration)
    {
        CustomToast toast = makeCustomToast(context, text);
        toast.setDuration(duration);
        return toast;
    }

    public static CustomToast makeText(Context context, CharSequence text)
    {
        return makeCustomToast(context, text);
    }

    /**
     * Unlike the makeCustomToast overloads, this shows the toast before returning it.
     */
    public static CustomToast makeResourceToast(Context context, int resId)
    {
        CustomToast toast = makeCustomToast(context, resId);
        toast.show();
        return toast;
    }

    public static void showCustomToast(Context context, int resId)
    {
        makeCustomToast(context, resId).show();
    }

    private Context context;
}

/*
 * Resolves app resources by their string names at run time, wrapping a Context as a process-wide
 * singleton. init must run before getInstance. Every lookup follows the same path: it gets the
 * Resources of the context's own package through PackageManager, maps the name and resource type
 * to an id with getIdentifier, then loads or returns that id. Failures are printed and swallowed,
 * so callers get null for objects and -1 for ints instead of an exception.
 */
package com.cylalix.wicity.core.manager;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class ThemeManager extends ContextWrapper {
	
	/**
	 * Same object as the base context; it supplies the package name and the context for
	 * AnimationUtils.
	 */
	private Context context;
	private PackageManager packageManager;

	private static ThemeManager sInstance;

	/**
	 * Private so instances come only from init; the PackageManager is fetched once here and reused
	 * by every lookup.
	 */
	private ThemeManager(Context base) {
		super(base);
		context = base;
		packageManager = getPackageManager();
	}
	
	/**
	 * Throws IllegalArgumentException instead of creating an instance when init has not yet run.
	 */
	public static ThemeManager getInstance() {
		if (sInstance == null) {
			throw new IllegalArgumentException("You must call init() method before call getInstance()");
		}
		return sInstance;
	}

	private String getPkgName() {
		return context.getPackageName();
	}

	/**
	 * Only the first call creates the instance; a later call with another context still returns
	 * the first one and ignores its argument.
	 */
	public static ThemeManager init(Context paramContext) {
		if (sInstance == null) {
			sInstance = new ThemeManager(paramContext);
		}
		return sInstance;
	}

	public Animation getAnimation(String animationName) {
		Animation animation = null;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			// getIdentifier returns 0 for an unknown name; loadAnimation then throws, and the
			// catch turns that into a null result.
			int animationId = thmeResources.getIdentifier(animationName, "anim", pkgName);
			animation = AnimationUtils.loadAnimation(context, animationId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return animation;
	}

	public int getColor(String colorName) {
		// -1 comes back only when a step throws, for example when an unknown name gives id 0 and
		// getColor rejects it.
		int colorId = -1;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			int id = thmeResources.getIdentifier(colorName, "color", pkgName);
			colorId = thmeResources.getColor(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return colorId;
	}

	public int getDimenIdByName(String drawableName) {
		// -1 means getResourcesForApplication failed; an unknown name does not throw here but
		// yields 0 from getIdentifier, so callers must treat both values as missing.
		int dimenId = -1;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			dimenId = thmeResources.getIdentifier(drawableName, "dimen", pkgName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dimenId;
	}

	public Drawable getDrawable(String drawableName) {
		Drawable drawable = null;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			drawable = thmeResources.getDrawable(thmeResources.getIdentifier(drawableName, "drawable", pkgName));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	public int getDrawableIdByName(String drawableName) {
		// Follows the same result rules as getDimenIdByName: 0 for an unknown name, -1 only on an
		// exception.
		int drawableId = -1;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			drawableId = thmeResources.getIdentifier(drawableName, "drawable", pkgName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawableId;
	}

	/**
	 * Inflates with a null parent, so the layout's root comes back unattached and the layout
	 * parameters in its XML are not applied; returns null on any failure.
	 */
	public View getLayout(String res) {
		View convertView = null;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			int id = thmeResources.getIdentifier(res, "layout", pkgName);
			convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(id, null);
		} catch (Exception e) {
			e.printStackTrace();	
		}
		return convertView;
	}

	
	public int getLayoutIdByName(String layoutName) {
		int layoutId = -1;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			layoutId = thmeResources.getIdentifier(layoutName, "layout", pkgName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return layoutId;
	}

	/**
	 * Looks the name up under the drawable type, not color, so the color state list XML must sit
	 * among the drawables.
	 */
	public ColorStateList getSelectColor(String drawableName) {
		ColorStateList drawable = null;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			drawable = thmeResources.getColorStateList(thmeResources.getIdentifier(drawableName, "drawable", pkgName));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * Despite the parameter name, the lookup uses the string type; an unknown name returns null.
	 */
	public String getString(String drawableName) {
		String string = null;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			string = thmeResources.getString(thmeResources.getIdentifier(drawableName, "string", pkgName));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}

	public int getStyleIdByName(String styleName) {
		int styleId = -1;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			styleId = thmeResources.getIdentifier(styleName, "style", pkgName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return styleId;
	}

	/**
	 * Inflates the same way as getLayout; both resolve the name as a layout resource.
	 */
	public View getView(String viewName) {
		View convertView = null;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			int id = thmeResources.getIdentifier(viewName, "layout", pkgName);
			convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(id, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Resolves names declared with the id type, for use with findViewById; returns 0 when the name
	 * is unknown.
	 */
	public int getViewIdByName(String viewName) {
		int viewId = -1;
		String pkgName = getPkgName();
		try {
			Resources thmeResources = packageManager.getResourcesForApplication(pkgName);
			viewId = thmeResources.getIdentifier(viewName, "id", pkgName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return viewId;
	}

}

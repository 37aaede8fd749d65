// Stand-in for com.baidu.mapapi.map.MapView (Baidu map SDK): a FrameLayout that draws polylines and places markers and the info window as child views at their points.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Point lastTouch;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		setClickable(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * This method and the next two do nothing here, whereas the SDK's MapView needs these
	 * lifecycle calls to resume, pause and release its map.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	void addMarker(final Marker marker) {
		ImageView icon = new ImageView(getContext());
		icon.setImageBitmap(marker.icon.bitmap);
		icon.setContentDescription(marker.title);
		icon.setZ(marker.zIndex);
		icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				map.markerClicked(marker);
			}
		});
		marker.view = icon;
		addView(icon, new Place(marker.position, marker.anchorX, marker.anchorY, 0));
	}

	void addInfoWindow(InfoWindow window) {
		if (window.view.getParent() instanceof ViewGroup) {
			((ViewGroup) window.view.getParent()).removeView(window.view);
		}
		window.view.setZ(1000);
		addView(window.view, new Place(window.position, 0.5f, 1f, window.yOffset));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Projection projection = map.getProjection();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getLayoutParams() instanceof Place) {
				Place place = (Place) child.getLayoutParams();
				Point p = projection.toScreenLocation(place.position);
				int x = Math.round(p.x - place.anchorX * child.getMeasuredWidth());
				int y = Math.round(p.y - place.anchorY * child.getMeasuredHeight()) - place.yOffset;
				child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Paints a flat background with no map tiles, unlike the SDK, which draws the base map;
		// only polylines are drawn on top here.
		canvas.drawColor(0xFFF2EFE9);
		Projection projection = map.getProjection();
		for (Overlay overlay : map.overlays) {
			if (overlay instanceof Polyline && overlay.visible) {
				Polyline line = (Polyline) overlay;
				Path path = new Path();
				for (int i = 0; i < line.points.size(); i++) {
					Point p = projection.toScreenLocation(line.points.get(i));
					if (i == 0) {
						path.moveTo(p.x, p.y);
					} else {
						path.lineTo(p.x, p.y);
					}
				}
				paint.setColor(line.color);
				paint.setStrokeWidth(line.width);
				canvas.drawPath(path, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		lastTouch = new Point((int) event.getX(), (int) event.getY());
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		Point p = lastTouch != null ? lastTouch : new Point(getWidth() / 2, getHeight() / 2);
		lastTouch = null;
		map.mapClicked(map.getProjection().fromScreenLocation(p));
		return handled;
	}

	static class Place extends FrameLayout.LayoutParams {
		final LatLng position;
		final float anchorX, anchorY;
		final int yOffset;

		Place(LatLng position, float anchorX, float anchorY, int yOffset) {
			super(WRAP_CONTENT, WRAP_CONTENT);
			this.position = position;
			this.anchorX = anchorX;
			this.anchorY = anchorY;
			this.yOffset = yOffset;
		}
	}
}

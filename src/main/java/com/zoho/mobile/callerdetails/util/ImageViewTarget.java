/*
 * Adapts an ImageView as the destination of an image load request: it shows placeholder, result or
 * error drawables, starts and stops animatable results, and stores the active request in a view
 * tag. Size comes from a ViewSizeResolver; while the view is not yet laid out, listeners are
 * queued and a single pre-draw listener is registered. Clearing the resource removes that pre-draw
 * listener and empties the queue.
 */
package com.zoho.mobile.callerdetails.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import imageload.LoadTarget;
import imageload.SizeReadyListener;
import imageload.ViewSizeResolver;
import imagerequest.LoadRequest;
import imagerequest.SingleLoadRequest;
import viewlisteners.SizeResolverPreDrawListener;

import java.util.ArrayList;

public final class ImageViewTarget implements LoadTarget {

	public final View view;

	public final ViewSizeResolver sizeResolver;

	/**
	 * Set only when the current resource is Animatable and null otherwise, so the start and stop
	 * calls then do nothing.
	 */
	public Animatable animatable;

	public ImageViewTarget(ImageView view) {
		this.view = view;
		this.sizeResolver = new ViewSizeResolver(view);
	}

	@Override
	public final void onDestroy() {
	}

	@Override
	public final void onLoadStarted(Drawable drawable) {
		setResourceInternal(null);
		((ImageView) this.view).setImageDrawable(drawable);
	}

	@Override
	public final void onResourceCleared(Drawable errorDrawable) {
		ViewSizeResolver resolver = this.sizeResolver;
		// The listener is removed only while the observer is alive, because removing from a dead
		// observer throws.
		ViewTreeObserver viewTreeObserver = resolver.view.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver.removeOnPreDrawListener(resolver.preDrawListener);
		}
		// Dropping the listener and the queued callbacks lets a later getSize register afresh.
		resolver.preDrawListener = null;
		resolver.callbacks.clear();
		Animatable animatable = this.animatable;
		if (animatable != null) {
			animatable.stop();
		}
		setResourceInternal(null);
		((ImageView) this.view).setImageDrawable(errorDrawable);
	}

	@Override
	public final void onResourceReady(Object obj) {
		setResourceInternal(obj);
	}

	@Override
	public final void removeCallback(SizeReadyListener listener) {
		this.sizeResolver.callbacks.remove(listener);
	}

	@Override
	public final void setRequest(LoadRequest request) {
		// The request is kept in the view's tag under a fixed resource id, so getRequest can find
		// it from the view alone.
		this.view.setTag(2131362189, request);
	}

	public final void setResourceInternal(Object obj) {
		((ImageView) this.view).setImageBitmap((Bitmap) obj);
		if (obj instanceof Animatable) {
			this.animatable = (Animatable) obj;
			this.animatable.start();
			return;
		}
		this.animatable = null;
	}

	@Override
	public final void startAnimation() {
		Animatable animatable = this.animatable;
		if (animatable != null) {
			animatable.start();
		}
	}

	@Override
	public final void stopAnimation() {
		Animatable animatable = this.animatable;
		if (animatable != null) {
			animatable.stop();
		}
	}

	@Override
	public final String toString() {
		return "Target for: " + this.view;
	}

	@Override
	public final void getSize(SizeReadyListener listener) {
		ViewSizeResolver resolver = this.sizeResolver;
		View resolverView = resolver.view;
		int horizontalPadding = resolverView.getPaddingLeft() + resolverView.getPaddingRight();
		ViewGroup.LayoutParams layoutParams = resolverView.getLayoutParams();
		int layoutWidth = layoutParams != null ? layoutParams.width : 0;
		int width = resolver.getTargetDimension(resolverView.getWidth(), layoutWidth, horizontalPadding);
		int verticalPadding = resolverView.getPaddingTop() + resolverView.getPaddingBottom();
		ViewGroup.LayoutParams layoutParams1 = resolverView.getLayoutParams();
		int layoutHeight = layoutParams1 != null ? layoutParams1.height : 0;
		int height = resolver.getTargetDimension(resolverView.getHeight(), layoutHeight, verticalPadding);
		// Wait for layout until both dimensions are known
		if (width <= 0 && width != Integer.MIN_VALUE || height <= 0 && height != Integer.MIN_VALUE) {
			ArrayList arrayList = resolver.callbacks;
			// A listener that is already queued is not added a second time.
			if (!arrayList.contains(listener)) {
				arrayList.add(listener);
			}
			// Only one pre-draw listener is registered, however many callers are waiting.
			if (resolver.preDrawListener == null) {
				ViewTreeObserver viewTreeObserver = resolverView.getViewTreeObserver();
				SizeResolverPreDrawListener preDrawListener = new SizeResolverPreDrawListener(resolver);
				resolver.preDrawListener = preDrawListener;
				viewTreeObserver.addOnPreDrawListener(preDrawListener);
			}
			return;
		}
		((SingleLoadRequest) listener).onSizeReady(width, height);
	}

	@Override
	public final void onLoadFailed(Drawable errorDrawable) {
		setResourceInternal(null);
		((ImageView) this.view).setImageDrawable(errorDrawable);
	}

	@Override
	public final LoadRequest getRequest() {
		Object tag = this.view.getTag(2131362189);
		// Any other tag object means the tag was set by other code, and that case is rejected.
		if (tag == null || (tag instanceof LoadRequest)) {
			return (LoadRequest) tag;
		}
		throw new IllegalArgumentException("You must not call setTag() on a view Glide is targeting");
	}
}

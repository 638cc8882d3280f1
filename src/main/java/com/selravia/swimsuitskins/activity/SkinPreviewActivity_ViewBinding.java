/*
 * Connects SkinPreviewActivity's views to its code: the constructor finds the favourite, gallery
 * and game buttons under a root view, stores the favourite button in mFavBtn and routes clicks on
 * all three to onBtnsClick. The view fields keep the buttons so unbind can remove those listeners.
 * unbind works once and throws IllegalStateException on a second call.
 */
package com.selravia.swimsuitskins.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravia.swimsuitskins.R;

public class SkinPreviewActivity_ViewBinding implements Unbinder {
  private SkinPreviewActivity target;

  private View viewBtnFavourite;

  private View viewSaveSkinToGallery;

  private View viewSaveSkinToGame;

  @UiThread
  public SkinPreviewActivity_ViewBinding(SkinPreviewActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinPreviewActivity_ViewBinding(final SkinPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with a message naming the field and method
    // that need the view; castView then checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_favourite, "field 'mFavBtn' and method 'onBtnsClick'");
    target.mFavBtn = Utils.castView(view, R.id.btn_favourite, "field 'mFavBtn'", ImageView.class);
    viewBtnFavourite = view;
    // The debouncing listener ignores a click that arrives before the previous one's frame has
    // passed, so a quick double tap calls onBtnsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_skin_to_gallery, "method 'onBtnsClick'");
    viewSaveSkinToGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnsClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_skin_to_game, "method 'onBtnsClick'");
    viewSaveSkinToGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnsClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavBtn = null;

    viewBtnFavourite.setOnClickListener(null);
    viewBtnFavourite = null;
    viewSaveSkinToGallery.setOnClickListener(null);
    viewSaveSkinToGallery = null;
    viewSaveSkinToGame.setOnClickListener(null);
    viewSaveSkinToGame = null;
  }
}

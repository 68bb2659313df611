/*
 * Shows a two-part overlay inside the FrameLayout it is given. showComposePanel inflates a bottom
 * panel, which holds a tip text with two coloured ranges and an item view built by
 * HandleItemFactory, and a top panel with a confirm control. It attaches both to the container,
 * and tapping confirm detaches that same pair again. The panel is also the KeyboardListener handed
 * to the factory, but both of its callbacks are empty.
 */
package controller;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnelor.cloudgame.http.model.HandleModel;
import com.calnelor.cloudgame.http.model.KeyBoardModel;

import controller.R.id;
import controller.R.layout;

public class ComposeConfigPanel implements KeyboardListener {
   public final Context context;
   public final FrameLayout container;

   public ComposeConfigPanel(Context context, FrameLayout container) {
      this.context = context;
      this.container = container;
   }

   private void removeComposePanelViews(ViewGroup bottomView, View topView, View v) {
      this.container.removeView(bottomView);
      this.container.removeView(topView);
   }

   @Override
   public void onKeyBoardData(KeyBoardModel.KeyBoardBaseBean keyBoardBaseBean) {
   }

   @Override
   public void onHandleData(HandleModel.HandleBaseBean handleBaseBean) {
   }

   public void showComposePanel() {
      // Passing the container as parent with attachToRoot false applies the layout params from the
      // XML, but leaves attaching the view to the addView calls at the end.
      ViewGroup bottomView = (ViewGroup)LayoutInflater.from(this.context).inflate(layout.layout_config_compose_bottom, this.container, false);
      TextView tv = (TextView)bottomView.findViewById(id.id_config_compose_tip);
      ForegroundColorSpan lengthLimitSpan = new ForegroundColorSpan(this.context.getResources().getColor(ColorResources.c_00FFCE));
      // A second span object is needed because calling setSpan with a span that is already
      // attached moves it to the new range. Reusing lengthLimitSpan would leave only the 17–18
      // range coloured.
      ForegroundColorSpan lengthSpan = new ForegroundColorSpan(this.context.getResources().getColor(ColorResources.c_00FFCE));
      SpannableString spannableString = new SpannableString(this.context.getString(StringIds.config_compose_tip));
      // highlight two fixed ranges of the tip text
      spannableString.setSpan(lengthLimitSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      // Span ends are exclusive, so 0–2 colours indexes 0 and 1, and 17–18 colours index 17 alone.
      // A tip text shorter than 18 characters makes setSpan throw IndexOutOfBoundsException.
      spannableString.setSpan(lengthSpan, 17, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      tv.setText(spannableString);
      HandleItemFactory handleItemFactory = new HandleItemFactory(this.context, this);
      bottomView.addView(handleItemFactory.createView(bottomView, 2));
      View topView = LayoutInflater.from(this.context).inflate(layout.layout_config_compose_top, this.container, false);
      View confirm = topView.findViewById(id.id_confirm_add);
      // The lambda captures this call's bottomView and topView, so each confirm tap removes only
      // the pair it was created with, even when the panel is shown more than once.
      confirm.setOnClickListener(v -> removeComposePanelViews(bottomView, topView, v));
      this.container.addView(bottomView);
      // topView is added last, so the FrameLayout draws it above bottomView.
      this.container.addView(topView);
   }
}

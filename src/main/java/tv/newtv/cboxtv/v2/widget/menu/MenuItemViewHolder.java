/*
 * Holds a menu item's title and icon views and chooses which one takes focus. It also loads an
 * icon bitmap asynchronously, then resizes the icon view to the bitmap's aspect ratio and shows
 * the image semi-transparent.
 */
package tv.newtv.cboxtv.v2.widget.menu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrofen.IImageLoader;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.callback.LoadCallback;

import tv.newtv.cboxtv.v2.lib.recycleview.ItemViewHolder;
import tv.newtv.plugin.mainpage.R;

public final class MenuItemViewHolder extends ItemViewHolder {

    public MenuTextView titleText;
    MenuImageView iconView;

    public MenuItemViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = (MenuTextView) itemView.findViewById(R.id.title_text);
        // Each lookup yields null when the inflated layout lacks that id, which is why loadIcon
        // checks iconView before use.
        iconView = (MenuImageView) itemView.findViewById(R.id.title_icon_nav);
    }

    @Override
    public final int getFocusViewId() {
        // A root view that is itself a TextView counts as a text item, so focus goes to the title;
        // any other root focuses the icon.
        return itemView instanceof TextView ? R.id.title_text : R.id.title_icon_nav;
    }

    public final void loadIcon(String url) {
        if (iconView != null) {
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.loadBitmap(new IImageLoader.Builder(iconView.getContext(), null, url)
                    .setPriority(1)
                    .setCallback(new LoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // The width follows the bitmap's aspect ratio at the view's current
                            // layout height, plus horizontal padding. For example, a 200x100
                            // bitmap in a view 40px high with 4px padding on each side gets width
                            // 2.0*40+8 = 88.
                            float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
                            ViewGroup.LayoutParams params = iconView.getLayoutParams();
                            params.width = (int) (ratio * params.height) +
                                    iconView.getPaddingLeft() +
                                    iconView.getPaddingRight();
                            iconView.setLayoutParams(params);
                            BitmapDrawable backDrawable = new BitmapDrawable(itemView.getContext().getResources(), bitmap);
                            // On the 0–255 alpha scale, 80 draws the icon at about 31% opacity.
                            backDrawable.setAlpha(80);
                            iconView.setImageDrawable(backDrawable);
                        }

                        @Override
                        public void onFailed(Object errinfo) {
                            //NO-OP
                        }
                    }));
        }
    }
}

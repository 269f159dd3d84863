/*
 * A Builder records the context, view and URL it is made with, and each setter stores one more
 * option and returns the builder for chaining.
 */
package com.renrofen;

import android.content.Context;
import android.widget.ImageView;

import com.renrofen.libs.callback.LoadCallback;

/** Host API type: what an image load asks for. */
public interface IImageLoader {
    final class Builder {
        public final Context context;
        public final ImageView imageView;
        public final String url;
        public int placeHolder;
        public int errorHolder;
        public boolean hasCorner;
        public ImageView.ScaleType scaleType;
        public int priority;
        public LoadCallback callback;

        public Builder(Context context, ImageView imageView, String url) {
            this.context = context;
            this.imageView = imageView;
            this.url = url;
        }

        public Builder setPlaceHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder setErrorHolder(int errorHolder) {
            this.errorHolder = errorHolder;
            return this;
        }

        public Builder setHasCorner(boolean hasCorner) {
            this.hasCorner = hasCorner;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setCallback(LoadCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}

// Stand-in for the MaterialList card library (com.dexafree.materialList): not served by any registry.
package com.dexafree.materialList.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dexafree.materialList.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a card's layout and content and fills the inflated layout in render: the views with the ids
 * title, subtitle, description and image, and each action's view. Subclasses fill their own views
 * after calling super.render.
 */
public class CardProvider<T extends CardProvider<T>> {

    private Context mContext;
    private Card.Builder mBuilder;
    private Card mCard;
    private int mLayoutId;
    private String mTitle;
    private int mTitleColor;
    private String mSubtitle;
    private int mSubtitleColor;
    private int mSubtitleAppearance;
    private String mDescription;
    private int mDescriptionColor;
    private int mDrawableId;
    private String mDrawableUrl;
    private final Map<Integer, Action> mActions = new LinkedHashMap<>();

    void onCreated(Context context, Card.Builder builder) {
        mContext = context;
        mBuilder = builder;
    }

    void setCard(Card card) {
        mCard = card;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setLayout(int layoutId) {
        mLayoutId = layoutId;
        return self();
    }

    public int getLayout() {
        return mLayoutId;
    }

    public T setTitle(String title) {
        mTitle = title;
        notifyDataSetChanged();
        return self();
    }

    public T setTitle(int titleId) {
        return setTitle(mContext.getString(titleId));
    }

    public T setTitleResourceColor(int colorId) {
        mTitleColor = colorId;
        notifyDataSetChanged();
        return self();
    }

    public T setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        notifyDataSetChanged();
        return self();
    }

    public T setSubtitle(int subtitleId) {
        return setSubtitle(mContext.getString(subtitleId));
    }

    public T setSubtitleResourceColor(int colorId) {
        mSubtitleColor = colorId;
        notifyDataSetChanged();
        return self();
    }

    public T setSubtitleTextAppearance(int styleId) {
        mSubtitleAppearance = styleId;
        notifyDataSetChanged();
        return self();
    }

    public T setDescription(String description) {
        mDescription = description;
        notifyDataSetChanged();
        return self();
    }

    public T setDescriptionResourceColor(int colorId) {
        mDescriptionColor = colorId;
        notifyDataSetChanged();
        return self();
    }

    /**
     * Shows a bundled drawable in the image view; 0 keeps the layout's own picture.
     */
    public T setDrawable(int drawableId) {
        mDrawableId = drawableId;
        mDrawableUrl = null;
        notifyDataSetChanged();
        return self();
    }

    /**
     * Loads the picture at the url into the image view.
     */
    public T setDrawable(String url) {
        mDrawableUrl = url;
        mDrawableId = 0;
        notifyDataSetChanged();
        return self();
    }

    public T addAction(int viewId, Action action) {
        mActions.put(viewId, action);
        notifyDataSetChanged();
        return self();
    }

    public Card.Builder endConfig() {
        return mBuilder;
    }

    /**
     * Redraws the card in the list that shows it.
     */
    public void notifyDataSetChanged() {
        if (mCard != null) {
            mCard.notifyDataSetChanged();
        }
    }

    public void render(@NonNull View view, @NonNull Card card) {
        setText(view, R.id.title, mTitle, mTitleColor, 0);
        setText(view, R.id.subtitle, mSubtitle, mSubtitleColor, mSubtitleAppearance);
        setText(view, R.id.description, mDescription, mDescriptionColor, 0);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        if (imageView != null) {
            if (mDrawableId != 0) {
                imageView.setImageResource(mDrawableId);
            } else if (!TextUtils.isEmpty(mDrawableUrl)) {
                // In this stub a url picture is loaded through Universal Image Loader's shared
                // ImageLoader, which must be initialised with a configuration before a card with a
                // url is rendered; the MaterialList library itself loads url pictures with
                // Picasso.
                ImageLoader.getInstance().displayImage(mDrawableUrl, imageView);
            }
        }

        for (Map.Entry<Integer, Action> entry : mActions.entrySet()) {
            View actionView = view.findViewById(entry.getKey());
            if (actionView != null) {
                entry.getValue().onRender(actionView, card);
            }
        }
    }

    private void setText(View view, int viewId, String text, int colorId, int appearanceId) {
        TextView textView = (TextView) view.findViewById(viewId);
        if (textView == null || text == null) {
            return;
        }
        if (appearanceId != 0) {
            textView.setTextAppearance(view.getContext(), appearanceId);
        }
        if (colorId != 0) {
            textView.setTextColor(view.getResources().getColor(colorId));
        }
        textView.setText(text);
    }
}

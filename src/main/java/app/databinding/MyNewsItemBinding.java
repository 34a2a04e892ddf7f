/*
 * Declares the four views of one news row and its five variables. The setters are abstract, so a
 * subclass decides how each value reaches the views. The getters only return the protected fields,
 * so they show whatever a subclass stored. bind attaches this type to a view that has already been
 * inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of item_my_news (one row of the my-news list: type icon, title, content and
 * time; read rows are dimmed).
 */
public abstract class MyNewsItemBinding extends ViewDataBinding {
    public final ImageView imageIcon;

    public final TextView textTitle;

    public final TextView textContent;

    public final TextView textTime;

    /**
     * The variables use boxed types, so each reads null before its setter runs; getIsRead then
     * returns null, not false.
     */
    protected Integer mIcon;
    protected CharSequence mTitle;
    protected CharSequence mContent;
    protected String mTime;
    protected Boolean mIsRead;

    /**
     * paramInt goes to ViewDataBinding as the count of observed local fields.
     */
    public MyNewsItemBinding(Object paramObject, View paramView, int paramInt, ImageView imageIcon,
            TextView textTitle, TextView textContent, TextView textTime) {
        super(paramObject, paramView, paramInt);
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textContent = textContent;
        this.textTime = textTime;
    }

    public abstract void setIcon(Integer icon);

    public abstract void setTitle(CharSequence title);

    public abstract void setContent(CharSequence content);

    public abstract void setTime(String time);

    public abstract void setIsRead(Boolean isRead);

    public Integer getIcon() {
        return mIcon;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public CharSequence getContent() {
        return mContent;
    }

    public String getTime() {
        return mTime;
    }

    public Boolean getIsRead() {
        return mIsRead;
    }

    /**
     * The view must be the root of an item_my_news layout; no binding component is passed, and the
     * result is cast to this type.
     */
    public static MyNewsItemBinding bind(View view) {
        return (MyNewsItemBinding) ViewDataBinding.bind(null, view, LayoutIds.item_my_news);
    }
}

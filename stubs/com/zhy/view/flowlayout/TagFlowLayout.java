// Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout.TagFlowLayout), not served by any registry: a FlowLayout
// of tags made by a TagAdapter; a click checks or unchecks a tag, and the listener hears the checked positions.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter mTagAdapter;

    private OnSelectListener mOnSelectListener;

    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    /** Rebuilds one checkable tag per adapter item; the adapter's preselected positions show checked. */
    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams given = tagView.getLayoutParams();
            if (given != null) {
                // the frame takes the tag's margins, the tag keeps its size inside it
                tagViewContainer.setLayoutParams(generateLayoutParams(given));
                tagView.setLayoutParams(new ViewGroup.LayoutParams(given.width, given.height));
            } else {
                tagViewContainer.setLayoutParams(generateDefaultLayoutParams());
            }
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);
            if (preChecked.contains(i)) {
                tagViewContainer.setChecked(true);
                mSelectedView.add(i);
            }
            tagView.setClickable(false);
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagViewContainer, position);
                }
            });
        }
    }

    /**
     * A click here always flips the tag, with no cap on how many tags can be checked; the
     * library's TagFlowLayout instead honours a max_select count, where -1 means no cap, a count
     * that is already reached ignores clicks on unchecked tags, and 1 moves the check from the old
     * tag to the clicked one.
     */
    private void doSelect(TagView child, int position) {
        if (child.isChecked()) {
            child.setChecked(false);
            mSelectedView.remove(position);
        } else {
            child.setChecked(true);
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}

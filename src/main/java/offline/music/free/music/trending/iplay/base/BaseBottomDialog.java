/*
 * Base for bottom-sheet dialog fragments: a subclass gives a layout id and initView, the layout is
 * inflated through data binding into binding, and initView runs once the view exists. The dialog
 * is a BottomSheetDialog that cannot be swiped away and places its sheet at the top, centred
 * horizontally. show adds the fragment through its own transaction that tolerates state loss.
 */
package offline.music.free.music.trending.iplay.base;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基礎底部抽屜對話框,所有抽屜對話框都繼承此類。因為與Fragment生命周期
 * 密切相關，所以得有View的初始化。
 */
public abstract class BaseBottomDialog<T extends ViewDataBinding> extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView, so it is null before then and must not be read in a constructor or in
     * onCreate.
     */
    protected T binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the root is returned here and placed by the dialog, not
        // added to container.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super and after onCreateView, so binding is already set when initView reads
        // it.
        initView();
    }


    /**
     * 所有的抽屜對話框使用當前主題，
     * 內容靠上居中。
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CenteredBottomSheetDialog(getContext(), getTheme());
    }

    /**
     * 添加到 FragmentManager 顯示，忽略狀態異常。
     *
     * @param manager FragmentManager
     */
    public void show(FragmentManager manager) {
        try {
            // Running pending transactions first lets isAdded see an add that was queued but not
            // yet run, so two quick calls do not add the fragment twice.
            manager.executePendingTransactions();
            if (!isAdded()) {
                FragmentTransaction transaction = manager.beginTransaction();
                // The tag is the subclass's class name, so each dialog type has its own tag.
                transaction.add(this, getClass().getName());
                // Allows showing after the activity has saved its state, at the cost that this add
                // may be lost if the activity is later restored.
                transaction.commitAllowingStateLoss();
            }
        } catch (IllegalStateException ignored) {

        }
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    /**
     * 定制 BottomSheetDialog，不可隱藏，內容靠上居中。
     */
    private static class CenteredBottomSheetDialog extends BottomSheetDialog {


        public CenteredBottomSheetDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void setContentView(View view) {
            super.setContentView(view);
            // After super.setContentView, the content view's parent is the sheet container; its
            // behaviour and layout params are the ones changed here.
            View parent = (View) view.getParent();
            BottomSheetBehavior acb = BottomSheetBehavior.from((View) view.getParent());
            acb.setHideable(false);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(params);
        }
    }


}

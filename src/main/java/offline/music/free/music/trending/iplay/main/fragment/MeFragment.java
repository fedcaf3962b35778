/*
 * Shows the "Me" screen: a header view above a list of menu rows, where each row is a BaseTask
 * whose run() opens a screen or starts an action. Row clicks go to onItemClick, which runs the
 * task at that position in menuItems. The fragment also listens to the TimerManager singleton and
 * writes the countdown into the timer row's extra text view, found by its position in the list.
 * The playlist import flow runs through MePermissions and the YouTubeImporter singleton, with
 * permission and activity results forwarded to them.
 */
package offline.music.free.music.trending.iplay.main.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;
import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.data.BaseTask;
import offline.music.free.music.trending.iplay.databinding.FragmentMeBinding;
import offline.music.free.music.trending.iplay.equalizer.EqualizerFragment;
import offline.music.free.music.trending.iplay.k.youtube.YouTubeImporter;
import offline.music.free.music.trending.iplay.util.EmailUtils;
import offline.music.free.music.trending.iplay.util.Navigator;
import offline.music.free.music.trending.iplay.util.PermissionUtils;
import offline.music.free.music.trending.iplay.util.PrefsUtils;
import offline.music.free.music.trending.iplay.util.TimeUtils;
import offline.music.free.music.trending.iplay.wrapper.EnabledState;
import offline.music.free.music.trending.iplay.main.activity.MainActivity;
import offline.music.free.music.trending.iplay.main.adapter.MusicMenuAdapter;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedDataSource;
import offline.music.free.music.trending.iplay.main.presenter.CustomizedPresenterImpl;
import offline.music.free.music.trending.iplay.settings.AboutFragment;
import offline.music.free.music.trending.iplay.settings.SettingsFragment;
import offline.music.free.music.trending.iplay.theme.fragment.ThemeFragment;
import offline.music.free.music.trending.iplay.timer.TimerFragment;
import offline.music.free.music.trending.iplay.timer.TimerManager;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment<FragmentMeBinding> implements BaseQuickAdapter.OnItemClickListener, TimerManager.TimerListener {

    /**
     * Created in initView, so it stays null until the view is built; onEvent checks for this.
     */
    private MusicMenuAdapter menuAdapter;
    /**
     * Order matters: the list index is both the click position used by onItemClick and the row
     * getTimerTextView counts to for the timer.
     */
    private List<BaseTask> menuItems = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // Fill the list before building the adapter, which is given this same list.
        initMenuItems();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        menuAdapter = new MusicMenuAdapter(menuItems);
        binding.recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(this);
        View me_header_view = View.inflate(getActivity(),R.layout.me_header_view,null);
        // The header adds to getHeaderLayoutCount, which shifts the row positions that
        // getTimerTextView looks up.
        menuAdapter.addHeaderView(me_header_view);


        // Resets the importer each time the view is built; startLogin relies on the importer's
        // pending flag.
        YouTubeImporter.getInstance().reset();
        // Paired with removeListener in onDestroy, so the singleton stops calling back into a
        // destroyed fragment.
        TimerManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimerManager.getInstance().removeListener(this);
    }

    private void initMenuItems() {
        // Clearing first keeps the rows from doubling if initView runs again.
        menuItems.clear();

        menuItems.add(new BaseTask(R.string.equalizer_title) {
            @Override
            public void run() {
                Navigator.showFragment(getActivity(), EqualizerFragment.class, null);
                // Opening the equalizer clears EQUALIZER_NOTICE only once a taste selection has
                // been saved, the flag MusicTasteFragment sets.
                if (PrefsUtils.getBoolean2("CUSTOMIZED_SAVED", false)) {
                    PrefsUtils.putBoolean2("EQUALIZER_NOTICE", false);
                }
            }
        });

        menuItems.add(new BaseTask(R.string.settings_import_playlist) {
            @Override
            public void run() {
                // The grant or denial comes back through onRequestPermissionsResult and
                // MePermissions.onMePermissionResult.
                MePermissions.requestAccountsPermission(MeFragment.this);
            }
        });

        menuItems.add(new BaseTask(R.string.customized_music) {
            @Override
            public void run() {
                MusicTasteFragment tasteFragment = new MusicTasteFragment();
                // The presenter gets the view at construction and is not kept here;
                // MusicTasteFragment builds its own in initView only while its presenter field is
                // still null.
                new CustomizedPresenterImpl(tasteFragment, new CustomizedDataSource(getActivity()));
                ((MainActivity)getActivity()).start(tasteFragment);
                // This is the reverse of the equalizer check: here the notice flag is cleared only
                // while no selection has been saved.
                if (!PrefsUtils.getBoolean2("CUSTOMIZED_SAVED", false)) {
                    PrefsUtils.putBoolean2("EQUALIZER_NOTICE", false);
                }
            }
        });

        menuItems.add(new BaseTask(R.string.theme) {
            @Override
            public void run() {
                Navigator.launchPlayBanner(getActivity(), ThemeFragment.class, null);
            }
        });

        menuItems.add(new BaseTask(R.string.timer_title) {
            @Override
            public void run() {
                Navigator.launchPlayBanner(getActivity(), TimerFragment.class, null);
            }
        });


        menuItems.add(new BaseTask(R.string.settings) {
            @Override
            public void run() {
                Navigator.showFragment(getActivity(), SettingsFragment.class, null);
            }
        });

        menuItems.add(new BaseTask(R.string.me_about) {
            @Override
            public void run() {
                Navigator.showFragment(getActivity(), AboutFragment.class, null);
            }
        });

        menuItems.add(new BaseTask(R.string.me_feedback) {
            @Override
            public void run() {
                EmailUtils.sendEmail(getActivity(),"feedback@app.example");
            }
        });
    }

    @Subscribe
    public void onEvent(EnabledState state) {
        // Redraws the rows only when the state reports disabled; an enabled state changes nothing.
        if (menuAdapter != null && !state.isEnabled()) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the importer, along with this fragment, so it can continue the
        // import flow.
        YouTubeImporter.getInstance().onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MePermissions.onMePermissionResult(this, requestCode, grantResults);
    }

    public void startLogin() {
        // The pending flag blocks a second import while one is running; a repeat call does
        // nothing.
        if (!YouTubeImporter.getInstance().isPending()) {
            YouTubeImporter.getInstance().setPending(true);

            YouTubeImporter.getInstance().setAuthorized(false);
            YouTubeImporter.getInstance().startImport(this);
        }
    }


    public void requestAccountPermission() {
        // The callback asks for the accounts permission again through MePermissions.
        PermissionUtils.requestPermissionWithCallback(getActivity(), R.string.permission_dialog_account, new Runnable() {
            @Override
            public void run() {
                MePermissions.requestAccountsPermission(MeFragment.this);
            }
        });
    }


    public void showPermissionDialog() {
        PermissionUtils.requestPermission(getActivity(), R.string.permission_dialog_account);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, int sleepMode) {
        TextView textView = getTimerTextView();
        if (textView == null) return;

        textView.setVisibility(View.VISIBLE);

        // Converts the remaining milliseconds to whole seconds, dropping any fraction.
        long mls = millisUntilFinished / 1000;
        // Hours times 60 are added to the minutes, so the text reads as total minutes, a colon,
        // then seconds, each passed through padZero.
        String time = TimeUtils.padZero(TimeUtils.hoursOf(mls) * 60 + TimeUtils.minutesOf(mls)) + ":";
        time = time + TimeUtils.padZero(TimeUtils.secondsOf(mls));
        textView.setText(time);
    }

    @Override
    public void onTimerReset() {
        TextView textView = getTimerTextView();
        // If the timer row is scrolled out of view there is no view to update, and the tick is
        // skipped.
        if (textView == null) return;

        textView.setText("");
    }

    @Override
    public void onTimerFinished(int action) {
        TextView textView = getTimerTextView();
        if (textView == null) return;

        textView.setText(R.string.timer_end_close_tips);
    }

    public TextView getTimerTextView() {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        // The timer row is menu item 4, after the header rows, so the header and the order of menuItems decide which row
        // receives the timer text. findViewByPosition returns null for rows not laid out.
        View view = layoutManager.findViewByPosition(menuAdapter.getHeaderLayoutCount() + 4);
        if (view == null) return null;

        return (TextView) view.findViewById(R.id.tv_extra);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is used directly as an index into menuItems.
        menuItems.get(position).run();
    }
}

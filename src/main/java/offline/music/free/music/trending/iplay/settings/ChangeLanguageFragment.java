/*
 * Lists the languages known to LanguageManager and switches the app locale as soon as one is
 * tapped, updating the list selection and the toolbar title in place. The change is only recorded
 * in a flag; when the fragment pauses, the flag triggers one clearing of the cached request
 * directory and one REFRESH_LANGUAGE_EVENT post on the default EventBus, then resets.
 */
package offline.music.free.music.trending.iplay.settings;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import music.musik.musi.offlinemusic.offline.iplay.R;

import offline.music.free.music.trending.iplay.base.BaseFragment;
import offline.music.free.music.trending.iplay.data.Country;
import offline.music.free.music.trending.iplay.databinding.ChangeLanguageBinding;
import offline.music.free.music.trending.iplay.util.FileUtils;
import offline.music.free.music.trending.iplay.settings.adapter.ChangeLanguageAdapter;

import org.greenrobot.eventbus.Subscribe;

public class ChangeLanguageFragment extends BaseFragment<ChangeLanguageBinding> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Starts empty and is handed to the adapter at construction; loadLanguages then replaces the
     * adapter's data with LanguageManager's list.
     */
    private List<Country> languages = new ArrayList<>();
    private ChangeLanguageAdapter adapter;
    /**
     * Set by each accepted tap and cleared in onPause, so picking several languages before leaving
     * yields one cache clear and one event.
     */
    private boolean languageChanged;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeEnabled = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (languageChanged) {
            FileUtils.clearDirectory(new File(getAppContext().getCacheDir(), "/soundmusic/request/"));
            EventBus.getDefault().post("REFRESH_LANGUAGE_EVENT");
            languageChanged = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_language;
    }

    @Override
    protected boolean needsStatusBarPadding() {
        return true;
    }

    @Override
    protected View getContentView() {
        return binding.toolbar;
    }

    @Override
    protected void initView() {
        // initViews must run first because it creates the adapter that loadLanguages fills.
        initViews();
        loadLanguages();
    }

    private void loadLanguages() {
        ArrayList<Country> countries = LanguageManager.getInstance().getLanguages();
        adapter.replaceData(countries);
    }

    private void initViews() {
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        updateToolbar(LanguageManager.getInstance().getSelectedLanguage());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().
                getDrawable(R.drawable.common_divider, null));
        binding.recyclerView.addItemDecoration(itemDecoration);

        adapter = new ChangeLanguageAdapter(R.layout.holder_change_language,languages);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
    }


    private void updateToolbar(Country language) {
        // The back icon is loaded through the context returned by LanguageManager.wrapContext
        // rather than through the fragment's own resources.
        binding.toolbar.setNavigationIcon(
                LanguageManager.wrapContext(getActivity()).
                        getResources().getDrawable(R.drawable.ic_back));
        // The automatic system choice shows the generic title; any other language shows its own
        // title.
        if (language.isAutoSystem()) {
            binding.toolbar.setTitle(R.string.settings_language_change_title);
        } else {
            binding.toolbar.setTitle(language.getChangeLanguageTitle());
        }
    }

    @Override
    @Subscribe
    public void onEvent(String refreshLanguageEvent) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Country language=this.adapter.getItem(position);
        // Items without a short name or short language are ignored, so nothing is applied and the
        // flag stays unchanged.
        if(language==null||TextUtils.isEmpty(language.getShortName())||TextUtils.isEmpty(language.getShortLanguage())){
            return;
        }
        LanguageManager.setCurrentLanguage(language);
        // The new language is stored first and then applied to the application context, before the
        // list and toolbar are refreshed.
        LanguageManager.getInstance().applyLocale(getAppContext());
        this.adapter.selectLanguage(language);
        updateToolbar(language);
        languageChanged = true;
    }
}

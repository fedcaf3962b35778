// Written by hand the way Glide's annotation processor would generate it (no processor runs in this build):
// Glide 4.8 finds the app's AppGlideModule through this class and builds the app's RequestManager with its factory.
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import offline.music.free.music.trending.iplay.application.HelloFreeMusicGlideModule;
import offline.music.free.music.trending.iplay.application.ImageRequestManager;

/**
 * Adapts the app's Glide module to the contract Glide expects from its generated module. Options,
 * component registration and the manifest-parsing flag all pass unchanged to one module instance
 * made in the constructor. No module class is excluded, and every RequestManager Glide builds
 * comes from ImageRequestManager's constructor.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final HelloFreeMusicGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new HelloFreeMusicGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * An empty set, so no module class is excluded.
     */
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference fits the factory's single method, so Glide builds each
        // RequestManager as an ImageRequestManager.
        return ImageRequestManager::new;
    }
}

/*
 * Configures Glide for the app. Network images are fetched through an OkHttp client with a
 * ProgressInterceptor, which replaces Glide's default GlideUrl loader. A File can also be decoded
 * to BitmapFactory.Options and transcoded to GlideSize, so a request for GlideSize reads an image
 * file's dimensions. Request managers come from GeneratedRequestManagerFactory, so they are
 * AppRequestManager instances.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.gh.zqzs.data.GlideSize;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import app.network.FileBoundsDecoder;
import app.network.GlideSizeTranscoder;
import app.network.ProgressInterceptor;
import okhttp3.OkHttpClient;

/** The app's Glide module: images over OkHttp with download progress, size-only loads, AppRequestManager. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        registry.append(File.class, BitmapFactory.Options.class, new FileBoundsDecoder())
                .register(BitmapFactory.Options.class, GlideSize.class, new GlideSizeTranscoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide does not scan the manifest for further modules.
        return false;
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}

package com.prilalio;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 让Glide生成GlideApp
 */
@GlideModule
public final class PrilalioGlideModule extends AppGlideModule {
}

package com.zalveria.android.feature.account.details.data;

import com.squareup.moshi.Moshi;
import com.zalveria.android.feature.account.details.data.model.FrequentlyUsedAssetModel;

import java.util.List;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.TypeUtils;

/**
 * Creates the Moshi adapter for List<FrequentlyUsedAssetModel>; it is passed to lazy() so the
 * adapter is built only on first use.
 */
public final class RecentsAdapterProvider extends Lambda implements Function0 {
   public final Moshi moshi;

   public RecentsAdapterProvider(Moshi moshi) {
      super(0);
      this.moshi = moshi;
   }

   @Override
   public Object invoke() {
      return this.moshi.adapter(TypeUtils.newParameterizedType(List.class, FrequentlyUsedAssetModel.class));
   }
}

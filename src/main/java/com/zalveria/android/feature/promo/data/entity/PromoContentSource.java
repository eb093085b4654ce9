/*
 * Lets a caller get a promo's body and its status from one source.
 */
package com.zalveria.android.feature.promo.data.entity;

import unnamed.PromoStatus;

public interface PromoContentSource {
    PromoContent.PromoBody getPromoBody();

    PromoStatus getPromoInfo();
}

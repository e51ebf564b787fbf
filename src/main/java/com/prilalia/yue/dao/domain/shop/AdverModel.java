/*
 * Wraps a list of ItemModel entries named skus, exposed only through a getter.
 */
package com.prilalia.yue.dao.domain.shop;

import java.util.List;

public class AdverModel {
    private List<ItemModel> skus;

    public List<ItemModel> getSkus() { return skus; }
}

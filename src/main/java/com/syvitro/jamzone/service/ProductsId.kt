/*
 * Credit packs, each pairing a lookup id string with its credit count.
 */
package com.syvitro.jamzone.service

enum class ProductsId(val id:String, val credits:Int) {
    ONE_CREDIT("1501", 1),
    FIVE_CREDITS("1505", 5),
    TEN_CREDITS("1510", 10),
    TWENTY_FIVE("1525",25),
    FIFTY("1550", 50);

    companion object {
        /**
         * Linear match on id, e.g. "1510" gives TEN_CREDITS; unknown ids return null.
         */
        fun getById(productId:String):ProductsId? {
            return ProductsId.values().firstOrNull {
                it.id == productId
            }
        }
    }
}

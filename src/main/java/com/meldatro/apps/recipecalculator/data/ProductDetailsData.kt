package com.meldatro.apps.recipecalculator.data

/**
 * A store product as the screens show it. oneTimePurchaseOfferDetails holds the offer's fields
 * by name ("formattedPrice").
 */
class ProductDetailsData(val oneTimePurchaseOfferDetails: HashMap<String, Any>?)

package com.meldatro.apps.recipecalculator.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One ingredient of a calculation: its name, its quantity and the scaled quantity (calValue)
 * that the note's rows work out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IngredientData {
    private String name = "";
    private double quantity;
    private double calValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getCalValue() {
        return calValue;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }
}

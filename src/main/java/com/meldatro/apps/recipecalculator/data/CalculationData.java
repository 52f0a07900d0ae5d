package com.meldatro.apps.recipecalculator.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

import common.utils.DimensionUtils;
import common.utils.JsonUtils;

/**
 * A note's calculation, stored as JSON: the ingredients, the reference ingredient chosen by name
 * and the target amount (weightQuantity) that the reference is scaled to. Each ingredient scales
 * as quantity x weightQuantity / reference quantity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CalculationData {
    private List<IngredientData> ingredientList = new ArrayList<>();
    private double weightQuantity;
    private String selectReferenceIngredient;

    public List<IngredientData> getIngredientList() {
        return ingredientList;
    }

    public void setIngredientList(List<IngredientData> ingredientList) {
        this.ingredientList = ingredientList;
    }

    public double getWeightQuantity() {
        return weightQuantity;
    }

    public void setWeightQuantity(double weightQuantity) {
        this.weightQuantity = weightQuantity;
    }

    public String getSelectReferenceIngredient() {
        return selectReferenceIngredient;
    }

    public void setSelectReferenceIngredient(String selectReferenceIngredient) {
        this.selectReferenceIngredient = selectReferenceIngredient;
    }

    /** The first ingredient named selectReferenceIngredient, or null when none is chosen. */
    @JsonIgnore
    public IngredientData getSelectIngredientData() {
        if (selectReferenceIngredient == null || selectReferenceIngredient.isEmpty()) {
            return null;
        }
        for (IngredientData ingredient : ingredientList) {
            if (selectReferenceIngredient.equals(ingredient.getName())) {
                return ingredient;
            }
        }
        return null;
    }

    /** The ingredients that are filled in (have a name); blank rows are left out. */
    @JsonIgnore
    public List<IngredientData> getCheckIngredientList() {
        List<IngredientData> checked = new ArrayList<>();
        for (IngredientData ingredient : ingredientList) {
            if (ingredient.getName() != null && !ingredient.getName().trim().isEmpty()) {
                checked.add(ingredient);
            }
        }
        return checked;
    }

    /**
     * One line per filled-in ingredient, "name : quantity", and when a reference with a quantity
     * and a target amount are set, " → scaled quantity" after it.
     */
    @JsonIgnore
    public String getCalculationResultShareText() {
        IngredientData reference = getSelectIngredientData();
        boolean calculated = reference != null && reference.getQuantity() > 0 && weightQuantity > 0;
        StringBuilder text = new StringBuilder();
        for (IngredientData ingredient : getCheckIngredientList()) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(ingredient.getName()).append(" : ")
                    .append(DimensionUtils.Companion.format(ingredient.getQuantity()));
            if (calculated) {
                double scaled = ingredient.getQuantity() * weightQuantity / reference.getQuantity();
                text.append(" \u2192 ").append(DimensionUtils.Companion.format(scaled));
            }
        }
        return text.toString();
    }

    public String toJsonString() {
        return JsonUtils.Companion.getInstance().toJson(this);
    }
}

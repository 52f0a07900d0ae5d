package app.model;

/**
 * Type of the recipe variable of ProgressButtonBinding (the layout shows none of it).
 */
public class RecipeModel {
}

package kr.co.dralero.valrazo.presentation.search.view;

/**
 * The object from generatedComponent() in IngredientDictionaryActivityHiltBase is cast to this type,
 * so it must implement it.
 */
public interface SearchSuggestionComponent {
    void injectIngredientDictionaryActivity(IngredientDictionaryActivity activity);
}

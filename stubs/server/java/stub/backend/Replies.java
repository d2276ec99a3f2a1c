// Stand-in for the app's backend (its assistant replies), written for running the app and its tests here.
package stub.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Composes an assistant's reply text from the request's fields (the keys the app sends for each
 * assistantType). Untouched fields arrive as "" and get a plain default.
 */
final class Replies {

    private Replies() {
    }

    static String compose(String type, Map<String, String> f) {
        switch (type) {
            case "mealPlan":
                return mealPlan(f);
            case "bartender":
                return drink(f);
            case "affirmation":
                return affirmations(f);
            default:
                return recipe(f);
        }
    }

    private static String get(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v;
    }

    private static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    private static String capitalize(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    private static List<String> items(String text) {
        List<String> out = new ArrayList<>();
        for (String part : text.split("[,;\\n]+")) {
            String t = part.trim();
            if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    private static String recipe(Map<String, String> f) {
        List<String> ingredients = items(get(f, "ingredients"));
        if (ingredients.isEmpty()) ingredients = List.of("pasta", "tomatoes", "garlic");
        String title = ingredients.size() == 1
                ? capitalize(ingredients.get(0)) + " skillet"
                : capitalize(ingredients.get(0)) + " and " + ingredients.get(1) + " skillet";
        StringBuilder sb = new StringBuilder("Recipe: ").append(title).append("\n\nIngredients:\n");
        for (String i : ingredients) sb.append("- ").append(i).append('\n');
        sb.append("- 2 tbsp oil, salt and pepper\n\nSteps:\n");
        sb.append("1. Wash and cut ").append(String.join(", ", ingredients)).append(" into bite-sized pieces.\n");
        sb.append("2. Heat the oil in a large pan over medium heat.\n");
        sb.append("3. Cook ").append(ingredients.get(0)).append(" for 5-7 minutes, then add the rest.\n");
        sb.append("4. Season with salt and pepper, cover and simmer for 10 minutes.\n");
        sb.append("5. Serve warm.");
        return sb.toString();
    }

    private static String mealPlan(Map<String, String> f) {
        String preference = get(f, "dietaryPreference").toLowerCase(Locale.ROOT);
        int meals = 3;
        String frequency = get(f, "mealFrequency").replaceAll("\\D+", " ").trim();
        if (!frequency.isEmpty()) {
            String first = frequency.split(" ")[0];
            meals = first.length() > 1 ? 6 : Math.max(1, Math.min(6, Integer.parseInt(first)));
        }
        StringBuilder sb = new StringBuilder("Meal plan");
        if (!preference.isEmpty()) sb.append(" (").append(get(f, "dietaryPreference")).append(')');
        sb.append("\n\n");
        Double weight = number(get(f, "weightKG"));
        Double height = number(get(f, "heightCM"));
        if (weight != null && height != null && height > 0) {
            double bmi = weight / Math.pow(height / 100.0, 2);
            sb.append(String.format(Locale.ROOT, "Body mass index: %.1f. ", bmi));
        }
        if (weight != null) {
            sb.append(String.format(Locale.ROOT, "Daily target: about %d kcal.", Math.round(weight * 30)));
            sb.append('\n');
        }
        sb.append("Goal: ").append(or(get(f, "healthGoals"), "balanced eating")).append('\n');
        sb.append("Activity: ").append(or(get(f, "physicalActivity"), "moderate")).append('\n');
        sb.append("Cooking skill: ").append(or(get(f, "cookingSkill"), "any")).append(", budget: ")
                .append(or(get(f, "budgetLevel"), "medium")).append('\n');
        if (!get(f, "dietList").isEmpty()) sb.append("Avoiding: ").append(get(f, "dietList")).append('\n');
        boolean plant = preference.contains("vegan") || preference.contains("vegetarian");
        String protein = plant ? "lentils" : "chicken breast";
        String[][] menu = {
                {"Breakfast", "oatmeal with berries and " + (plant ? "nuts" : "yogurt")},
                {"Lunch", protein + " with rice and a green salad"},
                {"Dinner", "baked vegetables with " + (plant ? "chickpeas" : "salmon")},
                {"Snack", "an apple and a handful of nuts"},
                {"Second snack", "carrot sticks with hummus"},
                {"Late snack", plant ? "soy milk" : "a glass of kefir"},
        };
        List<String> avoid = items(get(f, "dietList").toLowerCase(Locale.ROOT));
        sb.append('\n');
        for (int i = 0; i < meals; i++) {
            String dish = menu[i][1];
            for (String a : avoid) {
                if (dish.contains(a)) dish = "seasonal vegetables with buckwheat";
            }
            sb.append(i + 1).append(". ").append(menu[i][0]).append(": ").append(dish).append('\n');
        }
        return sb.toString().trim();
    }

    private static Double number(String s) {
        try {
            return s.isEmpty() ? null : Double.valueOf(s.replace(',', '.').replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String drink(Map<String, String> f) {
        String drinkType = or(get(f, "drinkType"), "cocktail");
        String flavor = or(get(f, "primaryFlavor"), "fresh");
        List<String> spirits = items(get(f, "alcoholIngredients"));
        String f0 = flavor.toLowerCase(Locale.ROOT);
        String accent = f0.contains("sour") ? "25 ml fresh lime juice"
                : f0.contains("sweet") ? "20 ml simple syrup"
                : f0.contains("bitter") ? "2 dashes of bitters"
                : f0.contains("spic") ? "a slice of fresh ginger"
                : f0.contains("fruit") ? "50 ml orange juice"
                : "a few mint leaves";
        StringBuilder sb = new StringBuilder("Drink: ").append(capitalize(flavor)).append(' ')
                .append(spirits.isEmpty() ? "alcohol-free" : spirits.get(0)).append(' ').append(drinkType)
                .append("\n\nIngredients:\n");
        if (spirits.isEmpty()) sb.append("- 150 ml sparkling water\n");
        for (String s : spirits) sb.append("- 40 ml ").append(s).append('\n');
        sb.append("- ").append(accent).append("\n- ice\n\nSteps:\n");
        sb.append("1. Fill a shaker with ice.\n");
        sb.append("2. Add everything and shake for 15 seconds.\n");
        sb.append("3. Strain into a chilled glass and serve.");
        return sb.toString();
    }

    private static String affirmations(Map<String, String> f) {
        StringBuilder sb = new StringBuilder("Your affirmations:\n");
        sb.append("1. I am moving toward ").append(or(get(f, "healthGoals"), "a healthier me"))
                .append(", one step at a time.\n");
        sb.append("2. ").append(get(f, "challenges").isEmpty() ? "Challenges" : capitalize(get(f, "challenges")))
                .append(" do not define me; I meet them with patience.\n");
        if (!get(f, "userInput").isEmpty()) {
            sb.append("3. I choose to ").append(get(f, "userInput")).append(" because I care for myself.\n");
        } else {
            sb.append("3. I choose habits that care for my body and mind.\n");
        }
        sb.append("4. Every small effort I make today counts.");
        return sb.toString();
    }
}

package com.tortelin.liweile.country;

import java.util.ArrayList;
import java.util.List;

/**
 * A country for the area-code picker (see OnPick). A loaded country list is cached statically
 * until destroy().
 */
public class Country {
    private static List<Country> countries = new ArrayList<>();

    public static void destroy() {
        countries.clear();
    }
}

/*
 * Captures the generic type ArrayList<String> so Jackson can deserialize JSON into a list of
 * strings.
 */
package com.meldatro.apps.recipecalculator.room.typeconverter;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;

public final class ArrayListStringTypeReference extends TypeReference<ArrayList<String>> {}

package pfms.cga.com.bankdashboard.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SortMapByValue {

    public static final boolean DESC = false;

    /**
     * Returns a new map that iterates in value order, largest first for DESC. Equal values keep
     * the order they had. A map not yet filled (null) gives an empty one.
     */
    public static Map<String, Integer> sortByComparator(Map<String, Integer> unsortMap, final boolean ascending) {
        Map<String, Integer> sortedMap = new LinkedHashMap<String, Integer>();
        if (unsortMap == null) {
            return sortedMap;
        }
        List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(unsortMap.entrySet());
        Comparator<Map.Entry<String, Integer>> byValue = Map.Entry.comparingByValue();
        Collections.sort(list, ascending ? byValue : byValue.reversed());
        for (Map.Entry<String, Integer> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }
        return sortedMap;
    }
}

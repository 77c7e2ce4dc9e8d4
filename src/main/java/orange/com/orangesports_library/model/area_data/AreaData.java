/*
 * Builds a fixed three-level tree of provinces, their cities and their districts from nested
 * Area.of calls when the class is first loaded. Each node keeps its code as key, its name as value
 * and its sub-areas as children; districts are leaves with an empty children list.
 */
package orange.com.orangesports_library.model.area_data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provinces, cities and districts for the area picker, keyed by their administrative codes.
 */
public class AreaData {

    /**
     * Fixed-size list from Arrays.asList: elements can be replaced, but add or remove throws
     * UnsupportedOperationException. In this table a city code ends in 00 and shares its
     * province's first two digits, and a district code shares its city's first four, e.g. 440106
     * under 440100 under 440000.
     */
    public static List<Area> PROV = Arrays.asList(
            Area.of("440000", "广东省",
                    Area.of("440100", "广州市",
                            Area.of("440103", "荔湾区"),
                            Area.of("440104", "越秀区"),
                            Area.of("440106", "天河区")),
                    Area.of("440300", "深圳市",
                            Area.of("440303", "罗湖区"),
                            Area.of("440304", "福田区"),
                            Area.of("440305", "南山区")),
                    Area.of("440600", "佛山市",
                            Area.of("440604", "禅城区"),
                            Area.of("440605", "南海区"),
                            Area.of("440606", "顺德区"))),
            Area.of("320000", "江苏省",
                    Area.of("320100", "南京市",
                            Area.of("320102", "玄武区"),
                            Area.of("320104", "秦淮区"),
                            Area.of("320105", "建邺区")),
                    Area.of("320500", "苏州市",
                            Area.of("320505", "虎丘区"),
                            Area.of("320506", "吴中区"),
                            Area.of("320508", "姑苏区"))),
            Area.of("330000", "浙江省",
                    Area.of("330100", "杭州市",
                            Area.of("330102", "上城区"),
                            Area.of("330106", "西湖区"),
                            Area.of("330108", "滨江区")),
                    Area.of("330200", "宁波市",
                            Area.of("330203", "海曙区"),
                            Area.of("330205", "江北区"),
                            Area.of("330212", "鄞州区"))),
            Area.of("510000", "四川省",
                    Area.of("510100", "成都市",
                            Area.of("510104", "锦江区"),
                            Area.of("510105", "青羊区"),
                            Area.of("510107", "武侯区")),
                    Area.of("510700", "绵阳市",
                            Area.of("510703", "涪城区"),
                            Area.of("510704", "游仙区"))));

    public static class Area {

        private String key;
        private String value;
        /**
         * Never null when built through of; a node with no sub-areas holds an empty ArrayList.
         */
        private List<Area> children;

        /**
         * Copies the varargs array into a new ArrayList, so each node's children list can grow;
         * passing an explicit null array instead of no children throws NullPointerException from
         * Arrays.asList.
         */
        public static Area of(String key, String value, Area... children) {
            Area area = new Area();
            area.key = key;
            area.value = value;
            area.children = new ArrayList<>(Arrays.asList(children));
            return area;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public List<Area> getChildren() {
            return children;
        }

        /**
         * Returns only the name, so a widget that labels items by toString, such as an
         * ArrayAdapter, shows the name and not the code.
         */
        @Override
        public String toString() {
            return value;
        }
    }
}

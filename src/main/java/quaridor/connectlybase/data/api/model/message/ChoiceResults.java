/*
 * Holds the result of a choice question in two parts: chart data with one X and one Y series, and
 * response data grouped as byPerson and byResponse lists. The parcel wrappers in this package fill
 * the fields directly, and the getters expose them to other code.
 */
package quaridor.connectlybase.data.api.model.message;

import java.util.List;

public class ChoiceResults {

    /**
     * Int codes for the selection type; ResponseData.selectionType is itself a plain int and
     * passes through the parcel unchanged.
     */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;

    /**
     * Package-private, so only code in this package, such as the parcel wrappers, assigns them.
     */
    ChartData chartData;
    ResponseData respondData;

    public ChartData getChartData() {
        return chartData;
    }

    public ResponseData getRespondData() {
        return respondData;
    }

    public static class ChartData {
        /**
         * Both series are package-private and set by the ChartData wrapper, which writes yValues
         * before xValues.
         */
        XValue xValues;
        YValue yValues;

        public XValue getXValues() {
            return xValues;
        }

        public YValue getYValues() {
            return yValues;
        }

        public static class XValue {
            public List<String> data;
            public String name;
        }

        public static class YValue {
            public String name;
            public List<Integer> data;
        }
    }

    public static class ResponseData {
        public List<ByPerson> byPerson;
        /**
         * Plain ints copied through the parcel as they are; total is not computed from the lists.
         */
        public int total, selectionType;
        public List<ByResponse> byResponse;

        public static class ByPerson {
            /**
             * Package-private fields read through the getters below; the ByPerson wrapper sets
             * them directly.
             */
            String name;
            long time;
            List<String> selectedOption;
            public String getName() {
                return name;
            }

            public List<String> getSelectedOption() {
                return selectedOption;
            }

            public long getTime() {
                return time;
            }
        }

        public static class ByResponse {
            public String name;
            public List<Person> persons;
            public int total;

            public List<Person> getPersons() {
                return persons;
            }

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }

            public static class Person {
                public long time;
                public String name;

                public long getTime() {
                    return time;
                }

                public String getName() {
                    return name;
                }
            }
        }

    }

}

package mivevan;

interface RateKeys {

    /**
     * Both keys are prefixed with RateManager's class string, which is also the preferences file
     * name.
     */
    String COUNTER_KEY = RateManager.class.toString() + "_COUNTER";
    String REVIEW_DONE_KEY = RateManager.class.toString() + "_REVIEW_PROCESS_DONE";
}

/*
 * Holds fixed string keys in two nested interfaces: one names trip and app-lifecycle categories,
 * the other names single events. Interface fields are implicitly public, static and final, so
 * callers read them as TrackConstants.EventNames.X with no instance. The compiler inlines each
 * value into the code that uses it.
 */
package com.briletia.car.driver.data;

public class TrackConstants {
    /**
     * Each category key holds exactly its constant's own name, so the identifier and the string it
     * carries read the same.
     */
    public interface TripTypes {
        String TRIP_GRAB_TIME_ORDER = "TRIP_GRAB_TIME_ORDER";
        String TRIP_GRAB_BOOK_ORDER = "TRIP_GRAB_BOOK_ORDER";
        String TRIP_TRADE = "TRIP_TRADE";
        String TRIP_SCTX = "TRIP_SCTX";
        String TRIP_ACTION = "TRIP_ACTION";
        String TRIP_NAVI = "TRIP_NAVI";
        String APP_LIFE_ACTIVITY = "APP_LIFE_ACTIVITY";
    }

    /**
     * Event keys keep the capitalisation shown, for example Grab_Order_Success beside
     * cancel_order_success. String.equals against them matches only these exact spellings.
     */
    public interface EventNames {
        String GRAB_ORDER_SUCCESS = "Grab_Order_Success";
        String GRAB_FAILURE = "Grab_Failure";
        String DIALOG_IGNORE = "Dialog_Ignore";
        String ETA_VERIFICATION = "ETA_Verification";
        String PUSH_BOOK_ORDER = "Push_Book_Order";
        String CANCEL_ORDER_SUCCESS = "cancel_order_success";
        String CANCEL_ORDER_FAILED = "cancel_order_failed";
        String PROBLEM_REPORTING_ACTION = "Problem_Reporting_Action";
        /**
         * Holds the same string as PROBLEM_REPORTING_ACTION, so a value carrying either constant
         * cannot be told apart from the other.
         */
        String PROBLEM_REPORTING_ACTION_2 = "Problem_Reporting_Action";
        String DRIVER_CANCEL_ACTION = "Driver_Cancel_Action";
        String FORCE_ARRIVE_ORIGIN = "Force_Arrive_Origin";
        String FORCE_ARRIVE_WAYS = "Force_Arrive_Ways";
        String FORCE_ARRIVE_DESTINATION = "Force_Arrive_Destination";
        String VERIFICATION_MOBILE_ERROR = "Verification_Mobile_Error";
        String BEGIN_SERVICE_SUCCESS = "Begin_Service_Success";
        String BEGIN_SERVICE_FAILURE = "Begin_Service_Failure";
        String ARRIVE_ORIGIN_SUCCESS = "Arrive_Origin_Success";
        String ARRIVE_ORIGIN_FAILURE = "Arrive_Origin_Failure";
        String GETON_SUCCESS = "Geton_Success";
        String GETON_FAILURE = "Geton_Failure";
        String ARRIVE_WAYS_SUCCESS = "Arrive_Ways_Success";
        String ARRIVE_WAYS_FAILURE = "Arrive_Ways_Failure";
        String ARRIVE_DESTINATION_SUCCESS = "Arrive_Destination_Success";
        String ARRIVE_DESTINATION_FAILURE = "Arrive_Destination_Failure";
        String CALCULATION_ROUTE_RESULT = "Calculation_Route_Result";
        String NAVI_ROUTE_COMMON = "Navi_Route_Common";
        String NAVI_ROUTE_RELAY = "Navi_Route_Relay";
        String NAVI_ROUTE_CARPOOL = "Navi_Route_Carpool";
        String NAVI_ROUTE_BACKUP = "Navi_Route_Backup";
        String PUSH_TIME_ORDER = "Push_Time_Order";
        String DEGRADED_SERVICE_FLOW_TYPE_MISSING = "Degraded_ServiceFlowType_Missing";
        String DEGRADED_WAY_TYPE_MISSING = "Degraded_WayType_Missing";
        String INTERRUPT_GRAB = "Interrupt_Grab";
    }
}

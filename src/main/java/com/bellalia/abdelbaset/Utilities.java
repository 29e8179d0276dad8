package com.bellalia.abdelbaset;

public class Utilities {
	
	 /**
	  * Formats as m:ss, or h:m:ss past an hour; minutes are never zero-padded, e.g. 3725000 gives
	  * "1:2:05".
	  */
	 public String milliSecondsToTimer(long milliseconds){
	        String finalTimerString = "";
	        String secondsString = "";
	 
	        // Convert total duration into time
	           int hours = (int)( milliseconds / (1000*60*60));
	           // Remainder after whole hours keeps minutes in 0 to 59.
	           int minutes = (int)(milliseconds % (1000*60*60) / (1000*60));
	           int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
	           // Add hours if there
	           if(hours > 0){
	               finalTimerString = hours + ":";
	           }
	 
	           // Prepending 0 to seconds if it is one digit
	           if(seconds < 10){ 
	               secondsString = "0" + seconds;
	           }else{
	               secondsString = "" + seconds;}
	 
	           finalTimerString = finalTimerString + minutes + ":" + secondsString;
	 
	        // return timer string
	        return finalTimerString;
	    }
	 
	/**
	      * Function to get Progress percentage
	      * @param currentDuration
	      * @param totalDuration
	      * */
	     public int getProgressPercentage(long currentDuration, long totalDuration){
	        // Returns 0 to 100 when the current time is within the total; e.g. 45000 of 180000
	        // gives 25.
	        Double percentage = (double) 0;
	 
	        // Whole seconds only, e.g. 90500 ms becomes 90.
	        long currentSeconds = (int) (currentDuration / 1000);
	        long totalSeconds = (int) (totalDuration / 1000);
	 
	        // calculating percentage
	        percentage =(((double)currentSeconds)/totalSeconds)*100;
	 
	        // return percentage
	        return percentage.intValue();
	    }
	     
	     /**
	      * Converts a 0 to 100 progress into milliseconds on whole seconds; e.g. 50 of 181000 ms
	      * gives 90000.
	      */
	     public int progressToTimer(int progress, int totalDuration) {
	            int currentDuration = 0;
	            // Truncated to whole seconds before scaling, so the result is always a multiple of
	            // 1000.
	            totalDuration = totalDuration / 1000;
	            currentDuration = (int) ((((double)progress) / 100) * totalDuration);
	 
	            // return current duration in milliseconds
	            return currentDuration * 1000;
	        }

}

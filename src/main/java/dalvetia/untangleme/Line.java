/*
 * Joins two level points by their indices and records whether the line currently crosses another.
 */
package dalvetia.untangleme;

public class Line{
    boolean intersected = false;
    public int start_index;
    public int end_index;
    public Line(int startIndex, int endIndex){
		start_index = startIndex;
		end_index = endIndex;	
    }	
    public void setIntersected(boolean value){
    	intersected = value;
	}
    public boolean isIntersected(){
    	return intersected;
	}
}

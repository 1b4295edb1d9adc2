/*
 * Holds one title string for a drawer row, read by NavDrawerAdapter.
 */
package women.workout.female.loseweight.FregmentClasses;

public class DrawerItem {
    private String title;



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }






}

package unnamed;

/**
    <p>This class contains all informations about a single hit
    area on a device's screen.</p>
    
    Examples of the hit area: soft buttons, ingame controls,
     rotation buttons etc.
*/

public final class HitArea {
    // Attributes
    /**
        The area's center X position
    */
    private int centerX;
    
    /**
        The area's center Y position
    */
    private int centerY;
    
    /**
        The area's radius, if the area is circular
    */
    private int radius;
    
    /**  Coordinates, attached to the screen  */
    public int left;
    public int top;
    public int width;
    public int height;
    
    /**
        Triggers, if the item is circular or rectangular type. <i>True</i>
         means circular area, <i>false</i> means rectangular.
    */
    private boolean circular = false;
    
    /**
        The area's kind
    */
    public int kind;
    
    /**
        The area's state
    */
    public boolean active;
    
    /**
        Holds the area's description
    */
    public String label = null;
    
    /**
        Creates a circular hit area.
        
        @param centerX Area center's X position
        @param centerY Area center's Y position
        @param radius Area's radius
        @param kind Area's kind
    */
    public HitArea(int centerX, int centerY, int radius, int kind) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        // The bounding box encloses the circle: radius 30 centred at (100, 100) gives left 70, top
        // 70, and width and height 60.
        this.left = centerX - radius;
        this.top = centerY - radius;
        this.width = radius << 1;
        this.height = radius << 1;
        this.kind = kind;
        this.active = false;
        this.circular = true;
    }
    
    /**
        Creates a rectangular hit area. The left position, width, height
         and kind are fixed (20, 150, 40 and 1); only the top position
         and the label are taken from the arguments.
        
        @param left Ignored
        @param top Area's top Y position
        @param width Ignored
        @param height Ignored
        @param kind Ignored
        @param label Area's description
    */
    public HitArea(int left, int top, int width, int height, int kind, String label) {
        this.label = label;
        this.left = 20;
        this.top = top;
        this.width = 150;
        this.height = 40;
        // The derived values follow from the fixed size: left 20 and width 150 give centerX 95 and
        // radius 75, and centerY is top plus 20. The radius is not used by contains for a
        // rectangular area.
        this.centerX = this.left + (this.width >> 1);
        this.centerY = top + (this.height >> 1);
        this.radius = this.width >> 1;
        this.kind = 1;
        this.active = false;
        this.circular = false;
    }

    public final boolean contains(int x, int y) {
        if(!circular) {
            // The right and bottom edges are exclusive: with left 20 and width 150, x values from
            // 20 to 169 hit.
            if(x >= left && x < left + width
                && y >= top && y < top + height) {
                return true;
            }
        }
        else {
            // Calculate the distance between given point and area center
            // The Pythagorean theorem will be used
            // The algorithm is simple. If the distance is less than
            //  the radius, then the point is in it.
            float distance = (float) Math.sqrt(((float) this.centerX - x) * ((float) this.centerX - x)
                + ((float) this.centerY - y) * ((float) this.centerY - y));

            // Unlike the rectangle, the circle includes its edge, so a point exactly one radius
            // from the centre counts as a hit.
            if(distance <= this.radius) {
                return true;
            }
        }
        
        return false;
    }
}

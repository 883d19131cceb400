/*
 * Extends libGDX's ShapeRenderer with a rounded rectangle built from five rectangles and four
 * quarter-circle arcs of radius r.
 */
package com.melvidex.reactor.classes;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class MyShapeRenderer extends ShapeRenderer 
{
     public void roundedRect(float x, float y, float width, float height, float r) 
     {
         // The centre and four edge strips leave an r-by-r square open at each corner; with width
         // 100 and r 10, the strips are 80 long.
         super.rect(x+r, y+r, width-2*r, height-2*r);       
         super.rect(x+r, y, width-2*r, r);             
         super.rect(x+width-r, y+r, r, height-2*r);   
         super.rect(x+r, y+height-r, width-2*r, r);      
         super.rect(x, y+r, r, height-2*r);      

         // Each open corner gets a 90-degree arc.
         super.arc(x+r, y+r, r, 180, 90);
         super.arc(x+width-r, y+r, r, 270, 90);
         super.arc(x+width-r, y+height-r, r, 0, 90);
         super.arc(x+r, y+height-r, r, 90, 90);
     }
 }

package com.cmcc.wificity.bus.busplusnew.views;

/**
 * 删除动画的方向枚举类 
 */  
public enum RemoveDirection {  
      
    /** 
     * 向右移出屏幕 
     */  
    RIGHT,  
      
    /** 
     * 向左移出屏幕 
     */  
    LEFT; 
}

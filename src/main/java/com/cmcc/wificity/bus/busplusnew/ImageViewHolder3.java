/*
 * Row holder for ImageListAdapter2, stored as a view tag so recycled rows skip findViewById.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

final class ImageViewHolder3 {
  final ImageListAdapter2 adapter;
  
  CygcWebImageView image;
  
  ImageViewHolder3(ImageListAdapter2 adapter) {
    this.adapter=adapter;
  }
}

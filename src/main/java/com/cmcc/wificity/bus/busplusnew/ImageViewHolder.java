/*
 * Caches the image view of one recycled ImageGridAdapter cell, stored as that cell's tag.
 */
package com.cmcc.wificity.bus.busplusnew;

import com.cmcc.wificity.bus.busplusnew.views.CygcWebImageView;

final class ImageViewHolder
{
  CygcWebImageView imageView;
  final ImageGridAdapter adapter;

  ImageViewHolder(ImageGridAdapter adapter)
  {
    this.adapter = adapter;
  }
}

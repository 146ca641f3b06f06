/* Stand-in for the native g729 codec library: no Java code calls it, so it is empty. */
int g729_stand_in;

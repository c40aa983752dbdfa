package app.media

/** Where the chat's next image comes from. */
enum class ImageSourceOption { None, TakePhoto, FunctionCall }

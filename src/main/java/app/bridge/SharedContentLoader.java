/*
 * Coroutine body that reads a share intent and returns null, a TextContent, an Attachment or
 * EmptyContent.EMPTY. All work happens in one pass of invokeSuspend with no suspension point.
 * create copies the activity and intent into a new instance per continuation, and invoke starts it
 * with Unit. When a stream Uri is present, the text serves only as the attachment caption; if no
 * attachment can be built, the result is EMPTY rather than the text.
 */
package app.bridge;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import app.ai.FileData;
import app.voice.Attachment;
import app.voice.EmptyContent;
import app.voice.MessageQueue;
import app.voice.TextContent;

import com.elraro.assistant.ShareReceiverActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

// Turns an ACTION_SEND intent into a shared text or, for a content:// stream that does not
// belong to this app, into an attachment read from the stream (at most 15728641 bytes).
public final class SharedContentLoader extends i5.i_2 implements q5.n_2 {
   public final Intent intent;
   public final ShareReceiverActivity activity;

   public SharedContentLoader(ShareReceiverActivity activity, Intent intent, g5.c_2 continuation) {
      super(2, continuation);
      this.activity = activity;
      this.intent = intent;
   }

   @Override
   public final g5.c_2 create(Object value, g5.c_2 continuation) {
      return new SharedContentLoader(this.activity, this.intent, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SharedContentLoader) create((M6.u_2) scope, (g5.c_2) continuation)).invokeSuspend(c5.u_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      h5.a_2 coroutineState = h5.a_2.COROUTINE_SUSPENDED;
      y.c_2.H(result);
      O6.e_2 queue = MessageQueue.queue;
      ShareReceiverActivity activity = this.activity;
      Context applicationContext = activity.getApplicationContext();
      r5.j_2.d("getApplicationContext(...)", applicationContext);
      Intent intent = this.intent;
      Object textContent;
      // Any action other than SEND yields null.
      if (!r5.j_2.a(intent.getAction(), "android.intent.action.SEND")) {
         textContent = null;
      } else {
         CharSequence charSequenceExtra = intent.getCharSequenceExtra("android.intent.extra.TEXT");
         // A missing text extra becomes the empty string, so the length checks below need no null
         // case.
         String sharedText = charSequenceExtra != null ? L6.l_2.V0(charSequenceExtra.toString()).toString() : null;
         if (sharedText == null) {
            sharedText = "";
         }
         String stringExtra = intent.getStringExtra("android.intent.extra.SUBJECT");
         String subject = stringExtra != null ? L6.l_2.V0(stringExtra).toString() : null;
         // An empty subject is handled the same as no subject.
         if (subject == null || subject.length() <= 0) {
            subject = null;
         }
         Uri sharedStreamUri = null;
         // From API 33 the stream extra is read through AndroidApiCompat. Any exception while
         // reading it leaves the Uri null, so the intent is handled as text only.
         try {
            if (Build.VERSION.SDK_INT >= 33) {
               sharedStreamUri = (Uri) AndroidApiCompat.getStreamUri(intent);
            } else {
               sharedStreamUri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
            }
         } catch (Exception ignored) {
         }
         if (sharedStreamUri != null) {
            // Only content scheme streams are read; a stream with any other scheme, or one with
            // this app's authority, gives EMPTY.
            boolean isContentUri = r5.j_2.a(sharedStreamUri.getScheme(), "content");
            EmptyContent emptyContent = EmptyContent.EMPTY;
            if (isContentUri) {
               // Streams served by this app's own providers are never read.
               boolean ownAuthority = false;
               String authority = sharedStreamUri.getAuthority();
               if (authority != null) {
                  String packageName = applicationContext.getPackageName();
                  r5.j_2.d("getPackageName(...)", packageName);
                  ownAuthority = L6.s_2.l0(authority, packageName, false);
               }
               if (!ownAuthority) {
                  try {
                     ContentResolver contentResolver = applicationContext.getContentResolver();
                     String displayName = "shared_file";
                     try {
                        Cursor cursor = contentResolver.query(sharedStreamUri, new String[]{"_display_name"}, null, null, null);
                        if (cursor != null) {
                           try {
                              // Only the first row is used. A missing column, a null name or one
                              // for which L6.l_2.A0 is true leaves the default name.
                              if (cursor.moveToFirst()) {
                                 int columnIndex = cursor.getColumnIndex("_display_name");
                                 if (columnIndex >= 0) {
                                    String string = cursor.getString(columnIndex);
                                    if (string != null) {
                                       if (L6.l_2.A0(string)) {
                                          string = null;
                                       }
                                       if (string != null) {
                                          displayName = string;
                                       }
                                    }
                                 }
                              }
                           } catch (Throwable error) {
                              // On failure the cursor and error are passed to A2.f_2.j and the
                              // error is rethrown to the outer catch. cursor.close() below runs
                              // only on the normal path.
                              try {
                                 throw error;
                              } catch (Throwable rethrown) {
                                 A2.f_2.j(cursor, error);
                                 throw rethrown;
                              }
                           }
                           cursor.close();
                        }
                     } catch (Throwable lookupFailure) {
                        // A failed name lookup keeps the default name.
                        y.c_2.j(lookupFailure);
                     }
                     String fileName = L6.l_2.T0(120, displayName);
                     // The type comes from the provider, then from the intent, then falls back to
                     // application/octet-stream.
                     String type = contentResolver.getType(sharedStreamUri);
                     if (type == null) {
                        type = intent.getType();
                        if (type == null) {
                           type = "application/octet-stream";
                        }
                     }
                     // A generic type is replaced by the MimeTypeMap type for the extension, when
                     // the map knows one. The extension is the text L6.l_2.Q0 takes from the name
                     // at '.', lower-cased in Locale.ROOT.
                     if (type.equals("application/octet-stream") || type.equals("*/*")) {
                        String extension = L6.l_2.Q0(fileName, '.', "").toLowerCase(Locale.ROOT);
                        r5.j_2.d("toLowerCase(...)", extension);
                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        if (mimeTypeFromExtension != null) {
                           type = mimeTypeFromExtension;
                        }
                     }
                     ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                     // A null stream, or any exception while opening or reading, builds no
                     // attachment and leads to EMPTY.
                     InputStream openInputStream = contentResolver.openInputStream(sharedStreamUri);
                     if (openInputStream != null) {
                        try {
                           byte[] buffer = new byte[65536];
                           // Reads in 65536-byte chunks while fewer than 15728641 bytes are held.
                           // Each request asks for no more than the bytes left, so the total never
                           // passes that limit. For example with 15700000 bytes held, the next
                           // request is min(65536, 28641) = 28641.
                           while (byteArrayOutputStream.size() < 15728641) {
                              int read = openInputStream.read(buffer, 0, Math.min(65536, 15728641 - byteArrayOutputStream.size()));
                              if (read >= 0) {
                                 byteArrayOutputStream.write(buffer, 0, read);
                              } else {
                                 break;
                              }
                           }
                        } catch (Throwable error) {
                           // A read failure hands the stream and error to A2.f_2.j and rethrows,
                           // and the outer catch turns it into EMPTY.
                           try {
                              throw error;
                           } catch (Throwable rethrown) {
                              A2.f_2.j(openInputStream, error);
                              throw rethrown;
                           }
                        }
                        openInputStream.close();
                        // An empty stream builds no attachment and the result falls through to
                        // EMPTY.
                        if (byteArrayOutputStream.size() != 0) {
                           byte[] byteArray = byteArrayOutputStream.toByteArray();
                           r5.j_2.d("toByteArray(...)", byteArray);
                           FileData fileData = new FileData(fileName, type, byteArray, null, false);
                           // The shared text becomes the caption, passed as null when it is empty.
                           String caption = L6.l_2.T0(30000, sharedText);
                           return new Attachment(fileData, caption.length() != 0 ? caption : null);
                        }
                     }
                  } catch (Exception ignored) {
                  }
               }
            }
            textContent = emptyContent;
         } else if (sharedText.length() != 0) {
            String text = L6.l_2.T0(30000, sharedText);
            textContent = new TextContent(text, subject);
         } else {
            textContent = null;
         }
      }
      return textContent;
   }
}

package unnamed

import android.animation.ValueAnimator
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.Person
import android.view.View
import androidx.work.ListenableWorker
import com.google.android.material.internal.MultiViewUpdateListener
import com.google.firebase.messaging.FirebaseMessaging
import com.zalveria.android.model.Failure
import `j$`.util.stream.Stream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.SecureDirectoryStream
import java.nio.file.StandardCopyOption
import java.nio.file.StandardOpenOption
import java.nio.file.attribute.BasicFileAttributes
import java.nio.file.spi.FileSystemProvider

class ComponentDispatcher(private val kind: Int) : AnimatorUpdateCallback, ListenerBridge, EmitterSource {

    override fun applyAnimatorUpdate(animator: ValueAnimator, view: View) {
        when (kind) {
            4 -> MultiViewUpdateListener.d(animator, view)
            5 -> MultiViewUpdateListener.a(animator, view)
            6 -> MultiViewUpdateListener.b(animator, view)
            else -> MultiViewUpdateListener.c(animator, view)
        }
    }

    override fun apply(input: Any?): Any {
        val error = input as Throwable
        return when (kind) {
            9 -> Failure(error)
            else -> ListenableWorker.Result.retry()
        }
    }

    override fun subscribe(emitter: SearchCallbacks) {
        val task =
            FirebaseMessaging.getInstance()
                .token.addOnSuccessListener(ForwardingCallback(emitter::onSuccess, 25))
                .addOnFailureListener(TaskCallbackAdapter(emitter))
        task.addOnCanceledListener(TaskCallbackAdapter(emitter))
    }

    companion object {
        @JvmStatic
        fun asNotificationChannel(obj: Any?): NotificationChannel {
            return obj as NotificationChannel
        }

        @JvmStatic
        fun asNotificationChannelGroup(obj: Any?): NotificationChannelGroup {
            return obj as NotificationChannelGroup
        }

        @JvmStatic
        fun asPerson(obj: Any?): Person {
            return obj as Person
        }

        @JvmStatic
        fun noFollowLinks(): LinkOption {
            return LinkOption.NOFOLLOW_LINKS
        }

        @JvmStatic
        fun asPath(obj: Any?): Path {
            return obj as Path
        }

        @JvmStatic
        fun asSecureDirectoryStream(obj: Any?): SecureDirectoryStream<*> {
            return obj as SecureDirectoryStream<*>
        }

        @JvmStatic
        fun atomicMove(): StandardCopyOption {
            return StandardCopyOption.ATOMIC_MOVE
        }

        @JvmStatic
        fun append(): StandardOpenOption {
            return StandardOpenOption.APPEND
        }

        @JvmStatic
        fun asFileSystemProvider(obj: Any?): FileSystemProvider {
            return obj as FileSystemProvider
        }

        @JvmStatic
        @Throws(IOException::class)
        fun lines(path: Path, charset: Charset): Stream<String> {
            return Stream.VivifiedWrapper.convert(Files.lines(path, charset))
        }

        @JvmStatic
        fun basicFileAttributesClass(): Class<BasicFileAttributes> {
            return BasicFileAttributes::class.java
        }

        @JvmStatic
        fun replaceExisting(): StandardCopyOption {
            return StandardCopyOption.REPLACE_EXISTING
        }

        @JvmStatic
        fun create(): StandardOpenOption {
            return StandardOpenOption.CREATE
        }

        @JvmStatic
        fun decoratedCustomViewStyleClass(): Class<Notification.DecoratedCustomViewStyle> {
            return Notification.DecoratedCustomViewStyle::class.java
        }

        @JvmStatic
        fun read(): StandardOpenOption {
            return StandardOpenOption.READ
        }

        @JvmStatic
        fun write(): StandardOpenOption {
            return StandardOpenOption.WRITE
        }

        @JvmStatic
        fun createNew(): StandardOpenOption {
            return StandardOpenOption.CREATE_NEW
        }
    }
}

/* Stand-in for the native library feelingtoucheaglenest2, which is not in the tree.
 * ShootingActivity loads it and calls jniPassHander(this) at start; this stand-in accepts the call
 * and does nothing else. */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_solbelor_shooting2_ShootingActivity_jniPassHander(JNIEnv *env, jobject self, jobject activity)
{
    (void) env; (void) self; (void) activity;
}

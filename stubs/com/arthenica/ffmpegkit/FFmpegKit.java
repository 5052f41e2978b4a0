// Stand-in for FFmpegKit (not served): runs Debian's ffmpeg with the given arguments and waits
// for it; ffmpeg's own messages go to this process's stderr. A missing ffmpeg gives a failed
// session (return code 1).
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegKit {
    public static FFmpegSession executeWithArguments(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner", "-loglevel", "error"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command)
                    .redirectOutput(ProcessBuilder.Redirect.INHERIT)
                    .redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start();
            return new FFmpegSession(new ReturnCode(process.waitFor()));
        } catch (IOException e) {
            System.err.println("FFmpegKit: " + e);
            return new FFmpegSession(new ReturnCode(1));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new FFmpegSession(new ReturnCode(255));
        }
    }
}

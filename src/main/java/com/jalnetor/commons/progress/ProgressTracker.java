package com.jalnetor.commons.progress;

/**
 * Progress of a path of several transfers, handed to a storage provider's upload.
 */
public class ProgressTracker {
}
